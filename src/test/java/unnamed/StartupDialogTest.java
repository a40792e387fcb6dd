package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.prefs.Preferences;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartupDialogTest {

  @TempDir Path dir;

  /**
   * opens the dialog from a thread of its own, since it is modal, and waits until it shows. It is shown on the event
   * thread, so its modal loop runs there before any event the test posts: shown from another thread, its loop starts
   * only with a later event, and a dialog the test opens before that (a file chooser) could not return until this one closes.
   */
  static StartupDialog open(JdkSettings settings, Thread[] thread) throws Exception {
    thread[0] = new Thread(() -> {
      try { EventQueue.invokeAndWait(() -> new StartupDialog(new JFrame(), settings, false)); } catch (Exception e) { throw new RuntimeException(e); }
    });
    thread[0].start();
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows())
        if (w instanceof StartupDialog && w.isShowing()) return (StartupDialog) w;
      Thread.sleep(50);
    }
    throw new AssertionError("no startup dialog");
  }

  @Test
  void quickFindAcceptsAKnownProjectByItsNameAndEscapeDismisses() throws Exception {
    File project = dir.resolve("quickfindproj.tide_project").toFile();
    FileUtils.saveVector(project, new ProjectSettings().serialize());
    JdkSettings settings = new JdkSettings();
    settings.setProperty("LastProjDir", dir.toString());
    Thread[] t = new Thread[1];
    try {
      StartupDialog d = open(settings, t);
      EventQueue.invokeAndWait(() -> { d.quickFind.setText("nosuchproject"); d.filterProjects(); });
      assertTrue(d.isShowing());
      assertNull(d.getSelectedFile());
      EventQueue.invokeAndWait(() -> { d.quickFind.setText("QuickFindProj"); d.filterProjects(); });
      t[0].join(10000);
      assertFalse(t[0].isAlive());
      assertEquals(project.getCanonicalFile(), d.getSelectedFile());
      assertFalse(d.isDismissed());

      StartupDialog d2 = open(settings, t);
      EventQueue.invokeAndWait(() -> new EscapeListener(d2).actionPerformed(null));
      t[0].join(10000);
      assertTrue(d2.isDismissed());
      assertNull(d2.getSelectedFile());
    } finally {
      for (Window w : Window.getWindows()) w.dispose();
    }
  }

  /** waits until the thread runs the loop of the modal dialog it shows: closed before, the dialog would leave it waiting in its loop */
  static void inModalLoop(Thread t) throws InterruptedException {
    for (int i = 0; i < 200 && !(t.getState() == Thread.State.WAITING && java.util.Arrays.toString(t.getStackTrace()).contains("WaitDispatchSupport")); i++)
      Thread.sleep(50);
  }

  @Test
  void openOrImportOfAnEclipseClasspathFillsTheNewProjectWizard() throws Exception {
    System.setProperty("user.home", dir.toString());
    Files.createDirectories(dir.resolve("eclipse/source"));
    File classpath = Files.writeString(dir.resolve("eclipse/.classpath"), "<classpath><classpathentry kind=\"src\" path=\"source\"/>"
        + "<classpathentry kind=\"lib\" path=\"lib/a.jar\"/><classpathentry kind=\"output\" path=\"bin\"/></classpath>").toFile();
    AppHolder.frame.quietBox.setSelected(true);
    Thread start = new Thread(() -> AppContext.start(new String[0]));
    start.start();
    try {
      StartupDialog d = null;
      for (int i = 0; i < 200 && d == null; i++, Thread.sleep(50))
        for (Window w : Window.getWindows()) if (w instanceof StartupDialog && w.isShowing()) d = (StartupDialog) w;
      inModalLoop(start); // the dialog's loop is posted to the event thread, ahead of the click (else it would run inside the chooser's loop)
      StartupDialog sd = d;
      ModalDialogs.open(() -> { ModalDialogs.button(sd, "Open or Import ...").doClick(); return null; });
      javax.swing.JFileChooser fc = ModalDialogs.find(ModalDialogs.waitFor("Open project OR import settings from an external project"), javax.swing.JFileChooser.class);
      ModalDialogs.onEdt(() -> { fc.setSelectedFile(classpath); fc.approveSelection(); });
      javax.swing.JDialog name = ModalDialogs.waitFor("New tIDE project name");
      inModalLoop(start);
      ModalDialogs.onEdt(() -> ModalDialogs.find(name, DialogButtonPanel.class).confirm());
      JdkSelectionDialog jdk = (JdkSelectionDialog) ModalDialogs.waitFor("JDK Selection");
      inModalLoop(start);
      java.util.concurrent.CountDownLatch busy = new java.util.concurrent.CountDownLatch(1); // the event thread is held while the wizard is built
      ModalDialogs.onEdt(() -> { EventQueue.invokeLater(() -> { try { busy.await(20, java.util.concurrent.TimeUnit.SECONDS); } catch (InterruptedException e) { } }); jdk.homeChooser.setFile(new File(System.getProperty("java.home"))); ModalDialogs.find(jdk, DialogButtonPanel.class).confirm(); });
      ProjectSettingsDialog wizard = (ProjectSettingsDialog) ModalDialogs.waitFor("New Project Definition");
      assertEquals(new File(wizard.jdkHomeField.getFile(), "bin/java"), wizard.customJreField.getFile()); // the auto JRE, set by the thread that builds it
      busy.countDown();
      assertEquals("source", wizard.sourcesHomeField.getText());
      inModalLoop(start);
      ModalDialogs.onEdt(() -> ModalDialogs.find(wizard, DialogButtonPanel.class).confirm());
      start.join(120000);
      ProjectSettings project = AppContext.getProject();
      assertEquals(classpath.getParentFile().getCanonicalFile(), project.getRootDir());
      assertEquals(java.util.List.of(new File(classpath.getParentFile(), "lib/a.jar")), project.getExtJars(false, true));
      File lion = Files.writeString(Files.createDirectories(dir.resolve("imp/src/zoo")).resolve("Lion.java"), "package zoo;\nclass Lion {}").toFile();
      AppHolder.frame.importProject(lion); // a plain source: the settings guessed from its package
      assertEquals(java.util.List.of(dir.resolve("imp").toFile().getCanonicalFile(), dir.resolve("imp/src").toFile().getCanonicalFile(), "imp"),
          java.util.List.of(project.getRootDir(), project.getSourceDir(), project.getProjectName()));
    } finally {
      ModalDialogs.disposeMainWindow();
    }
  }

  @Test
  void logoMenuOpensTcomWhichOffersTheRunningJar() throws Exception {
    System.setProperty("user.home", dir.toString());
    File jar = dir.resolve("tide.jar").toFile();
    Files.writeString(jar.toPath(), "jar");
    Preferences.userRoot().put("tide_jar", jar.getPath());
    Thread[] t = new Thread[1];
    try {
      StartupDialog d = open(new JdkSettings(), t);
      LogoPanel logo = ModalDialogs.find(d, LogoPanel.class);
      EventQueue.invokeAndWait(() -> logo.dispatchEvent(new MouseEvent(logo, MouseEvent.MOUSE_PRESSED, 0, 0, 20, 20, 1, true)));
      JPopupMenu menu = null;
      for (Window w : Window.getWindows()) if (w.isShowing() && menu == null) menu = ModalDialogs.find(w, JPopupMenu.class);
      JMenuItem tcom = null;
      for (java.awt.Component c : menu.getComponents())
        if (c instanceof JMenuItem && ((JMenuItem) c).getText().startsWith("tCOM")) tcom = (JMenuItem) c;
      EventQueue.invokeAndWait(tcom::doClick);
      javax.swing.JDialog offer = ModalDialogs.waitFor("tCOM -- IntraNet Communication");
      EventQueue.invokeAndWait(() -> ModalDialogs.button(offer, "Offer this tide.jar").doClick());
      assertEquals("jar", Files.readString(new File(FileServer.jarDirectory, "tide.jar").toPath()));

      JTextField port = ModalDialogs.find(offer, JTextField.class);
      ModalDialogs.open(() -> { port.setText("no port"); ModalDialogs.button(offer, "Offer").doClick(); return null; });
      ModalDialogs.waitFor("Error").dispose();
      int free;
      try (ServerSocket s = new ServerSocket(0)) { free = s.getLocalPort(); }
      EventQueue.invokeAndWait(() -> { port.setText("" + free); ModalDialogs.button(offer, "Offer").doClick(); });
      String listing = new String(new URL("http://localhost:" + free + "/jar/").openStream().readAllBytes());
      assertTrue(listing.contains("tide.jar"), listing);
      EventQueue.invokeAndWait(() -> offer.dispatchEvent(new WindowEvent(offer, WindowEvent.WINDOW_CLOSING))); // the title bar's close button
      assertTrue(((TcomTransferDialog) offer).server.serverSocket.isClosed(), "still offering after the close");
    } finally {
      Preferences.userRoot().remove("tide_jar");
      for (Window w : Window.getWindows()) w.dispose();
    }
  }

  @Test
  void aModelessInstallDialogInstallsWhenConfirmed() throws Exception {
    System.setProperty("user.home", dir.toString());
    File jar = Files.writeString(dir.resolve("new.jar"), "jar").toFile();
    File dest = new File(InstallTideDialog.installDir, "tide.jar");
    try {
      EventQueue.invokeAndWait(() -> new InstallTideDialog(new JFrame(), false, jar)); // returns while the dialog shows
      javax.swing.JDialog install = ModalDialogs.waitFor("Install tIDE");
      ModalDialogs.open(() -> { ModalDialogs.button(install, "Install").doClick(); return null; });
      javax.swing.JDialog done = null;
      for (int i = 0; i < 100 && done == null; i++, Thread.sleep(50))
        for (Window w : Window.getWindows())
          if (w.isShowing() && w instanceof javax.swing.JDialog && ModalDialogs.find((javax.swing.JDialog) w, javax.swing.JOptionPane.class) != null) done = (javax.swing.JDialog) w;
      assertTrue(done != null, "no install message");
      EventQueue.invokeAndWait(done::dispose);
      assertEquals("jar", Files.readString(dest.toPath()));
      assertEquals(dest.getAbsolutePath(), Preferences.userRoot().get("tide_jar", null));
    } finally {
      dest.delete();
      Preferences.userRoot().remove("tide_jar");
      for (Window w : Window.getWindows()) w.dispose();
    }
  }
}
