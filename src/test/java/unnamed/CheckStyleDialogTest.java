package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpServer;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CheckStyleDialogTest {

  @AfterEach
  void closeWindow() {
    ModalDialogs.disposeMainWindow();
  }

  @Test
  void storesTheJarAndOptionsThatTheRunnerChecks(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    AppContext frame = new AppContext("test");
    frame.project.setRootDir(tmp);
    File jar = new File(tmp, "checkstyle-all.jar");
    assertFalse(CheckStyleDialog.isJarConfigured());

    FutureTask<Object> done = ModalDialogs.open(() -> new CheckStyleDialog(frame, frame.project));
    CheckStyleDialog dlg = (CheckStyleDialog) ModalDialogs.waitFor("Checkstyle source checker");
    ModalDialogs.onEdt(() -> {
      dlg.jarPathField.setFile(jar);
      dlg.optionsField.setText("-c google_checks.xml");
      ModalDialogs.find(dlg, DialogButtonPanel.class).confirm();
    });
    done.get(20, TimeUnit.SECONDS);
    assertEquals("-c google_checks.xml", frame.project.getSetting("CheckStyle_Options", null));
    assertFalse(CheckStyleDialog.isJarConfigured());    // the jar is not there yet
    jar.createNewFile();
    assertTrue(CheckStyleDialog.isJarConfigured());
  }

  @Test
  void downloadInstallsTheJarIntoTheDialogAndReportsAMissingFile(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    AppContext frame = new AppContext("test");
    frame.project.setRootDir(tmp);
    ByteArrayOutputStream zip = new ByteArrayOutputStream();
    try (ZipOutputStream zos = new ZipOutputStream(zip)) {
      zos.putNextEntry(new ZipEntry("checkstyle-5.6/checkstyle-5.6-all.jar"));
      zos.write("jar".getBytes());
    }
    byte[] body = zip.toByteArray();
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    server.createContext("/cs.zip", ex -> { ex.sendResponseHeaders(200, body.length); ex.getResponseBody().write(body); ex.close(); });
    server.start();
    FutureTask<Object> done = ModalDialogs.open(() -> new CheckStyleDialog(frame, frame.project));
    CheckStyleDialog dlg = (CheckStyleDialog) ModalDialogs.waitFor("Checkstyle source checker");
    try {
      String base = "http://localhost:" + server.getAddress().getPort();
      DownloadWorker w = new DownloadWorker(new DownloadAction(dlg), new ProgressDialog2(dlg, "dl", false), new URL(base + "/cs.zip"), new File(tmp, "cs.zip"), tmp);
      w.start();
      w.join(20000);
      assertEquals(new File(tmp, "checkstyle-5.6/checkstyle-5.6-all.jar").getAbsoluteFile(), dlg.jarPathField.getFile().getAbsoluteFile());
      assertEquals("-c sun_checks.xml", dlg.optionsField.getText());
      // a file the server does not have ends in the error message
      new DownloadWorker(new DownloadAction(dlg), new ProgressDialog2(dlg, "dl", false), new URL(base + "/none.zip"), new File(tmp, "n.zip"), tmp).start();
      javax.swing.JDialog err = ModalDialogs.waitFor("Error");
      ModalDialogs.onEdt(err::dispose);
    } finally {
      server.stop(0);
      ModalDialogs.onEdt(() -> ModalDialogs.find(dlg, DialogButtonPanel.class).confirm());
      done.get(20, TimeUnit.SECONDS);
    }
  }
}
