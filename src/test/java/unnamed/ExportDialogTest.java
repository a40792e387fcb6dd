package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.TreeSet;
import javax.swing.JFrame;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExportDialogTest {

  @TempDir Path dir;

  ExportDialog dialog(JFrame owner, File dist, File dest) {
    ProjectSettings ps = new ProjectSettings();
    ps.setSetting("JAR_DESTINATION", new File(dist, "app.jar").getPath());
    ps.setSetting("JAR_PUBLISH_TYPE", "file");
    ps.setSetting("JAR_DIR_DEST_HOST", dest.getPath());
    return new ExportDialog(owner, ps, false);
  }

  @Test
  void copiesTheFilesChangedInTheLastHourToTheFolder() throws Exception {
    File dist = dir.resolve("dist").toFile();
    new File(dist, "lib").mkdirs();
    new File(dist, "docs").mkdirs();
    for (String p : new String[] {"app.jar", "lib/x.jar", "docs/readme.txt", "old.txt"})
      Files.writeString(new File(dist, p).toPath(), p);
    new File(dist, "old.txt").setLastModified(System.currentTimeMillis() - 7200_000L);
    File dest = dir.resolve("pub").toFile();
    if (AppContext.mainFrame == null) new AppContext("test");
    if (AppContext.mainFrame.outputTabs == null) AppContext.mainFrame.outputTabs = new SourceLookup();
    JFrame owner = new JFrame();
    try {
      ExportDialog d = dialog(owner, dist, dest);
      List marked = d.getMarkedFiles();
      TreeSet paths = new TreeSet();
      for (Object o : marked) paths.add(((FileEntry) o).path);
      assertEquals(new TreeSet(List.of("app.jar", "lib/x.jar")), paths);

      d.publish(new ProgressDialog2(owner, "export", false), dist, marked, false);
      assertEquals("lib/x.jar", Files.readString(new File(dest, "lib/x.jar").toPath()));
      assertTrue(new File(dest, "app.jar").exists());
      assertFalse(new File(dest, "old.txt").exists());

      ExportDialog same = dialog(owner, dist, dist);
      assertThrows(RuntimeException.class,
          () -> same.publish(new ProgressDialog2(owner, "export", false), dist, same.getMarkedFiles(), false));
    } finally {
      for (Window w : Window.getWindows()) w.dispose();
    }
  }

  @Test
  void publishesTheMarkedFilesToAnFtpServer() throws Exception {
    File dist = dir.resolve("dist").toFile();
    dist.mkdirs();
    Files.writeString(new File(dist, "app.jar").toPath(), "jar bytes");
    File home = dir.resolve("ftp").toFile();
    home.mkdirs();
    int port;
    try (java.net.ServerSocket s = new java.net.ServerSocket(0)) { port = s.getLocalPort(); }
    FtpServerFactory factory = new FtpServerFactory();
    ListenerFactory listener = new ListenerFactory();
    listener.setPort(port);
    factory.addListener("default", listener.createListener());
    BaseUser user = new BaseUser();
    user.setName("pub");
    user.setPassword("secret");
    user.setHomeDirectory(home.getPath());
    user.setAuthorities(List.of(new WritePermission()));
    factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
    factory.getUserManager().save(user);
    FtpServer server = factory.createServer();
    server.start();
    if (AppContext.mainFrame == null) new AppContext("test");
    if (AppContext.mainFrame.outputTabs == null) AppContext.mainFrame.outputTabs = new SourceLookup();
    JFrame owner = new JFrame();
    try {
      ProjectSettings ps = new ProjectSettings();
      ps.setSetting("JAR_DESTINATION", new File(dist, "app.jar").getPath());
      ps.setSetting("JAR_PUBLISH_TYPE", "ftp");
      ps.setSetting("JAR_FTP_DEST_HOST", "ftp://localhost:" + port);
      ps.setSetting("JAR_FTP_USER", "pub");
      ps.setSetting("JAR_FTP_PASS", "secret");
      ExportDialog d = new ExportDialog(owner, ps, false);
      d.saveSettings(ps); // as "Export marked files" does first: the destination joins the saved ones
      assertTrue(ps.getSettings().getList("export_ftps", List.of()).contains("ftp://localhost:" + port + "::pub"));
      assertNull(ps.getSetting("JAR_FTP_PASS"), "the password stays out of the project settings");
      d.publish(new ProgressDialog2(owner, "export", false), dist, d.getMarkedFiles(), false);
      assertEquals("jar bytes", Files.readString(new File(home, "app.jar").toPath()));

      // a wrong password: the upload of the last file fails and says so
      d.ftpPasswordField.setText("wrong");
      assertThrows(Exception.class, () -> d.publish(new ProgressDialog2(owner, "export", false), dist, d.getMarkedFiles(), false));
    } finally {
      server.stop();
      for (Window w : Window.getWindows()) w.dispose();
    }
  }
}
