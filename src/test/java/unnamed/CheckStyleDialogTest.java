package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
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
}
