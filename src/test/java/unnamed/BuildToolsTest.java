package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import javax.swing.JDialog;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Outside tools started from the program: Subversion, ProGuard and Checkstyle. */
class BuildToolsTest {

  @TempDir static File home;
  static AppContext frame;

  @BeforeAll
  static void openProject() throws Exception {
    System.setProperty("user.home", home.getPath());
    File src = new File(home, "p/src");
    src.mkdirs();
    Files.writeString(new File(src, "A.java").toPath(), "public class A {}\n");
    new File(src, "pk").mkdirs();
    Files.writeString(new File(src, "pk/B.java").toPath(), "package pk;\npublic class B {}\n");
    frame = new AppContext("test");
    ModalDialogs.onEdt(frame::initComponents);
    frame.project.setRootDir(new File(home, "p"));
    frame.project.setJavaHome(new File(System.getProperty("java.home")));
    frame.loadProject(true, false);
    ModalDialogs.onEdt(() -> { frame.setSize(900, 700); frame.setVisible(true); });
  }

  @AfterAll
  static void close() { ModalDialogs.disposeMainWindow(); }

  static String console() { return frame.getConsole().document.getContentText(); }

  /** clicks the item of the sources tree's popup on the node */
  static void nodeMenu(SourceFile node, String text) throws Exception {
    ModalDialogs.onEdt(() -> {
      NodeMouseMenu menu = new NodeMouseMenu(node, new java.awt.event.MouseEvent(frame.sourcesPanel, 0, 0, 0, 5, 5, 1, true), frame.sourcesPanel);
      javax.swing.JMenuItem it = ModalDialogs.item(menu, text);
      menu.setVisible(false);
      assertNotNull(it, text);
      it.doClick();
    });
  }

  @Test
  void svnMenuAddsTheSourceAndShowsItsStatus() throws Exception {
    Assumptions.assumeTrue(new File("/usr/bin/svn").canExecute(), "svn is not installed");
    File repo = new File(home, "repo");
    assertEquals(0, new ProcessBuilder("svnadmin", "create", repo.getPath()).inheritIO().start().waitFor());
    assertEquals(0, new ProcessBuilder("svn", "checkout", "-q", "--force", "file://" + repo.getPath(), frame.project.getSourceDir().getPath())
        .inheritIO().start().waitFor());
    SourceFile a = (SourceFile) frame.findSourceFile("A", "");
    ModalDialogs.onEdt(() -> assertNotNull(ModalDialogs.item(SvnCommands.createMenu(a), "SVN is not configured. (Click to configure)")));
    frame.project.setSetting("Subversion_path", "/usr");
    frame.project.setSetting("Subversion_repositoryPath", "file://" + repo.getPath());
    nodeMenu(a, "add new files to cvs (must be commited)");
    nodeMenu(a, "status (shows only changed files)");
    String out = console();
    assertTrue(out.contains("SVN status A.java:") && out.contains("A       A.java"), out);
    // a package of the checked-out project: its new files are added, and deleted once committed
    File src = frame.project.getSourceDir();
    assertEquals(0, new ProcessBuilder("svn", "add", "-q", "--depth=empty", "pk").directory(src).start().waitFor());
    SourceFile pk = (SourceFile) frame.project.projectTree.findPackage("pk", false);
    nodeMenu(pk, "add new files to cvs (must be commited)");
    assertEquals(0, new ProcessBuilder("svn", "commit", "-q", "-m", "t").directory(src).start().waitFor());
    nodeMenu(pk, "delete (must be commited)");
    assertNull(frame.findSourceFile("pk.B", ""), "the deleted source leaves the tree");
    nodeMenu(pk, "status (shows only changed files)");
    assertTrue(console().contains("D       pk/B.java"), console());
  }

  @Test
  void svnUpdateAndRevertShowTheSourcesTheyBringBack() throws Exception {
    Assumptions.assumeTrue(new File("/usr/bin/svn").canExecute(), "svn is not installed");
    File repo = new File(home, "repo2"), other = new File(home, "other"), q = new File(frame.project.getSourceDir(), "q");
    assertEquals(0, new ProcessBuilder("svnadmin", "create", repo.getPath()).start().waitFor());
    assertEquals(0, new ProcessBuilder("svn", "checkout", "-q", "file://" + repo.getPath(), q.getPath()).start().waitFor());
    assertEquals(0, new ProcessBuilder("svn", "checkout", "-q", "file://" + repo.getPath(), other.getPath()).start().waitFor());
    Files.writeString(new File(other, "C.java").toPath(), "package q;\npublic class C {}\n");
    assertEquals(0, new ProcessBuilder("svn", "add", "-q", "C.java").directory(other).start().waitFor());
    assertEquals(0, new ProcessBuilder("svn", "commit", "-q", "-m", "c").directory(other).start().waitFor());
    frame.project.setSetting("Subversion_path", "/usr");
    frame.project.setSetting("Subversion_repositoryPath", "file://" + repo.getPath());
    frame.executor.submit(frame::refreshSources).get(60, TimeUnit.SECONDS);
    nodeMenu((SourceFile) frame.project.projectTree.findPackage("q", false), "update  (reads the new data from server)");
    assertNotNull(frame.findSourceFile("q.C", ""), "the class the update brought");
    assertEquals(0, new ProcessBuilder("svn", "delete", "-q", "C.java").directory(q).start().waitFor());
    nodeMenu((SourceFile) frame.project.projectTree.findPackage("q", false), "revert (cancels local modifications, must be commited)");
    assertNotNull(frame.findSourceFile("q.C", ""), "the class the revert brought back");
  }

  @Test
  void svnCommitStopsOnCancelAndLogsTheTypedComment() throws Exception {
    Assumptions.assumeTrue(new File("/usr/bin/svn").canExecute(), "svn is not installed");
    File repo = new File(home, "repo3"), c = new File(frame.project.getSourceDir(), "c");
    assertEquals(0, new ProcessBuilder("svnadmin", "create", repo.getPath()).start().waitFor());
    assertEquals(0, new ProcessBuilder("svn", "checkout", "-q", "file://" + repo.getPath(), c.getPath()).start().waitFor());
    Files.writeString(new File(c, "D.java").toPath(), "package c;\n// $Id$\npublic class D {}\n");
    new File(c, "D.java").setLastModified(System.currentTimeMillis() - 60000);
    assertEquals(0, new ProcessBuilder("svn", "add", "-q", "D.java").directory(c).start().waitFor());
    assertEquals(0, new ProcessBuilder("svn", "propset", "-q", "svn:keywords", "Id", "D.java").directory(c).start().waitFor());
    frame.project.setSetting("Subversion_path", "/usr");
    frame.project.setSetting("Subversion_repositoryPath", "file://" + repo.getPath());
    frame.executor.submit(frame::refreshSources).get(60, TimeUnit.SECONDS);
    ((SourceFile) frame.findSourceFile("c.D", "")).setCompiled(true); // as after a compile
    frame.project.projectTree.storeFileFlags(frame.project);
    SourceFile pkg = (SourceFile) frame.project.projectTree.findPackage("c", false);
    for (String button : new String[] { "Cancel", "OK" }) {
      FutureTask<Object> commit = ModalDialogs.open(() -> {
        NodeMouseMenu menu = new NodeMouseMenu(pkg, new java.awt.event.MouseEvent(frame.sourcesPanel, 0, 0, 0, 5, 5, 1, true), frame.sourcesPanel);
        menu.setVisible(false);
        ModalDialogs.item(menu, "commit (perform pending changes, sends data to server)").doClick();
        return null;
      });
      JDialog prompt = ModalDialogs.waitFor("Input");
      ModalDialogs.onEdt(() -> {
        ModalDialogs.find(prompt, javax.swing.JTextField.class).setText("first fix");
        ModalDialogs.button(prompt, button).doClick();
      });
      commit.get(30, TimeUnit.SECONDS);
      String log = new String(new ProcessBuilder("svn", "log", "file://" + repo.getPath()).start().getInputStream().readAllBytes());
      assertTrue(button.equals("OK") ? log.contains("\nfirst fix\n") : !log.contains("r1 |"), log);
    }
    // the commit wrote the revision into the source: the tree shows it as needing a compile
    assertFalse(((SourceFile) frame.findSourceFile("c.D", "")).isCompiled());
  }

  @Test
  void svnGetsThePasswordOnItsInputNotOnItsCommandLine() throws Exception {
    Assumptions.assumeTrue(new File("/usr/bin/svnserve").canExecute(), "svnserve is not installed");
    File repo = new File(home, "repo4"), bin = new File(home, "svn4/bin"), args = new File(home, "svn4/args"), r = new File(frame.project.getSourceDir(), "r");
    assertEquals(0, new ProcessBuilder("svnadmin", "create", repo.getPath()).start().waitFor());
    Files.writeString(new File(repo, "conf/svnserve.conf").toPath(), "[general]\nanon-access = none\nauth-access = write\npassword-db = passwd\n");
    Files.writeString(new File(repo, "conf/passwd").toPath(), "[users]\nu = secret\n");
    int port;
    try (java.net.ServerSocket s = new java.net.ServerSocket(0)) { port = s.getLocalPort(); }
    Process server = new ProcessBuilder("svnserve", "-d", "--foreground", "--listen-host", "localhost", "--listen-port", "" + port, "-r", repo.getPath()).start();
    try {
      for (int i = 0; i < 50 && new ProcessBuilder("svn", "checkout", "-q", "--non-interactive", "--no-auth-cache", "--username", "u", "--password", "secret",
          "svn://localhost:" + port, r.getPath()).start().waitFor() != 0; i++) Thread.sleep(100);
      // the configured svn writes down its arguments and runs the installed one
      bin.mkdirs();
      Files.writeString(new File(bin, "svn").toPath(), "#!/bin/sh\necho \"$@\" >> '" + args + "'\nexec /usr/bin/svn \"$@\"\n");
      new File(bin, "svn").setExecutable(true);
      frame.project.setSetting("Subversion_path", bin.getParent());
      frame.project.setSetting("Subversion_repositoryPath", "svn://localhost:" + port);
      frame.project.setSetting("Subversion_username", "u");
      frame.project.setSetting("Subversion_password", "secret");
      frame.executor.submit(frame::refreshSources).get(60, TimeUnit.SECONDS);
      nodeMenu((SourceFile) frame.project.projectTree.findPackage("r", false), "update  (reads the new data from server)");
      String out = console();
      assertTrue(out.substring(out.lastIndexOf("SVN update r")).contains("At revision 0."), out);
      assertFalse(Files.readString(args.toPath()).contains("secret"), Files.readString(args.toPath()));
    } finally {
      server.destroy();
      frame.project.removeSetting("Subversion_username");
      frame.project.removeSetting("Subversion_password");
    }
  }

  @Test
  void proguardSettingsAreWhatTheRunnerChecks() throws Exception {
    ZoomDialog bar = (ZoomDialog) frame.getJMenuBar();
    FutureTask<Object> menu = ModalDialogs.open(() -> { ModalDialogs.item(bar, "ProGuard...").doClick(); return null; });
    JDialog dlg = ModalDialogs.waitFor("Proguard shrinker / optimizer / obfuscator");
    File jar = new File(home, "proguard.jar");
    ModalDialogs.onEdt(() -> { ((ProguardDialog) dlg).jarField.setFile(jar); ModalDialogs.find(dlg, DialogButtonPanel.class).confirm(); });
    menu.get(20, TimeUnit.SECONDS);
    assertEquals(jar.getPath(), frame.project.getSetting("ProGuard_path", null));
    assertFalse(ProguardDialog.isProguardAvailable());
    Exception e = assertThrows(Exception.class, () -> ProguardRunner.runProguard(new File(home, "p.jar"), null));
    assertEquals("ProGuard jar not found at " + jar.getPath(), e.getMessage());
  }

  @Test
  void checkstyleOutputLinesBecomeMessagesOfTheirClass() throws Exception {
    String src = frame.project.getSourceDir().getAbsolutePath();
    OutputReader reader = new OutputReader(new ByteArrayInputStream(("Starting audit...\n" + src + "/A.java:1:8: Missing a Javadoc comment.\n"
        + "Audit done.\n").getBytes()), false);
    reader.run();
    assertEquals(1, reader.warningCount);
    LineMessage m = (LineMessage) MessageStore.getInstance().getMessagesOfClass(CheckStyleIssue.class).get(0);
    assertEquals("A", m.getFullName());
    assertEquals(1, m.getLineNumber());
  }
}
