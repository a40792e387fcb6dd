package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;
import javax.swing.JDialog;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** The jar creation dialog of the main menu (File, Create Jar...) on a compiled project. */
class JarCreationTest {

  @AfterEach
  void closeWindow() { ModalDialogs.disposeMainWindow(); }

  /** a project with the compiled class a.A */
  static AppContext openProject(File home) throws Exception {
    System.setProperty("user.home", home.getPath());
    File src = new File(home, "p/src/a/A.java");
    src.getParentFile().mkdirs();
    Files.writeString(src.toPath(), "package a;\npublic class A {}\n");
    AppContext frame = new AppContext("test");
    ModalDialogs.onEdt(frame::initComponents);
    frame.project.setRootDir(new File(home, "p"));
    frame.project.setJavaHome(new File(System.getProperty("java.home")));
    frame.loadProject(true, false);
    frame.project.getClassesDir().mkdirs();
    assertEquals(0, javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null,
        "-d", frame.project.getClassesDir().getPath(), src.getPath()));
    return frame;
  }

  @Test
  void createsTheJarAndAsksBeforeOverwritingIt(@TempDir File home) throws Exception {
    AppContext frame = openProject(home);
    ZoomDialog bar = (ZoomDialog) frame.getJMenuBar();
    File jar = new File(home, "p/pub/" + frame.project.getProjectName() + ".jar").getCanonicalFile();
    for (int run = 0; run < 2; run++) {
      FutureTask<Object> menu = ModalDialogs.open(() -> { ModalDialogs.item(bar, "Create Jar...").doClick(); return null; });
      JDialog dlg = ModalDialogs.waitFor(frame.project.getProjectName() + " jar file creation");
      ModalDialogs.onEdt(() -> ModalDialogs.button(dlg, "Create Jar").doClick());
      if (run == 1) {   // the jar is there now: the dialog asks first
        JDialog ask = ModalDialogs.waitFor("Confirm jar file overwrite");
        ModalDialogs.onEdt(() -> ModalDialogs.button(ask, "Yes").doClick());
      }
      menu.get(30, TimeUnit.SECONDS);
      File stamp = new File(jar.getPath() + ".dateandsize.txt");
      for (int i = 0; i < 200 && !stamp.isFile(); i++) Thread.sleep(100);
      assertTrue(stamp.isFile(), "the jar creation ends with its date and size file");
      if (run == 0) assertTrue(stamp.delete());
    }
    try (ZipFile z = new ZipFile(jar)) {
      assertNotNull(z.getEntry("a/A.class"));
      assertNotNull(z.getEntry("META-INF/MANIFEST.MF"));
    }
  }

  @Test
  void anEmptyJarFileFieldIsReported(@TempDir File home) throws Exception {
    AppContext frame = openProject(home);
    FutureTask<Object> menu = ModalDialogs.open(() -> { ModalDialogs.item((ZoomDialog) frame.getJMenuBar(), "Create Jar...").doClick(); return null; });
    JDialog dlg = ModalDialogs.waitFor(frame.project.getProjectName() + " jar file creation");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(dlg, FilePathField.class).getPathField().setText("");
      ModalDialogs.button(dlg, "Create Jar").doClick();
    });
    JDialog error = ModalDialogs.waitFor("Error");
    ModalDialogs.onEdt(() -> ModalDialogs.button(error, "OK").doClick());
    menu.get(30, TimeUnit.SECONDS);
  }

  @Test
  void jnlpLauncherCodebaseEndsWithOneSlash(@TempDir File home) throws Exception {
    AppContext frame = openProject(home);
    frame.project.setMainJavaName("a.A");
    String name = frame.project.getProjectName();
    FutureTask<Object> menu = ModalDialogs.open(() -> { ModalDialogs.item((ZoomDialog) frame.getJMenuBar(), "Create Jar...").doClick(); return null; });
    JDialog dlg = ModalDialogs.waitFor(name + " jar file creation");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.button(dlg, "Advanced mode >>").doClick();
      ModalDialogs.button(dlg, "JNLP launcher").doClick();
      ModalDialogs.button(dlg, "Create Jar").doClick();
    });
    JDialog jnlp = ModalDialogs.waitFor("JNLP launcher parameters");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(jnlp, javax.swing.JTextField.class).setText("http://h/apps");   // the codebase, first field
      ModalDialogs.button(jnlp, "Ok").doClick();
    });
    menu.get(30, TimeUnit.SECONDS);
    File stamp = new File(home, "p/pub/" + name + ".jar.dateandsize.txt");
    for (int i = 0; i < 200 && !stamp.isFile(); i++) Thread.sleep(100);
    assertTrue(Files.readString(new File(home, "p/pub/" + name + ".jnlp").toPath()).contains("codebase=\"http://h/apps/\""));
    String console = frame.getConsole().document.getContentText();
    assertTrue(console.contains("Project homepage: http://h/apps/" + name + ".html"), console);
  }

  @Test
  void oldModeIncludesTheSources(@TempDir File home) throws Exception {
    AppContext frame = openProject(home);
    Files.writeString(new File(frame.project.getSourceDir(), "a/logo.txt").toPath(), "res");   // listed after A.java
    ModalDialogs.onEdt(() -> frame.setVisible(true));   // the old mode runs only in a shown program
    String name = frame.project.getProjectName();
    FutureTask<Object> menu = ModalDialogs.open(() -> { ModalDialogs.item((ZoomDialog) frame.getJMenuBar(), "Create Jar...").doClick(); return null; });
    JDialog dlg = ModalDialogs.waitFor(name + " jar file creation");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.button(dlg, "Advanced mode >>").doClick();
      ModalDialogs.button(dlg, "New mode [2014], use api instead of jdk jar tool").doClick();   // the jdk jar tool
      ModalDialogs.button(dlg, "Include sources").setSelected(true);
      ModalDialogs.button(dlg, "Create Jar").doClick();
    });
    menu.get(30, TimeUnit.SECONDS);
    File jar = new File(home, "p/pub/" + name + ".jar");
    for (int i = 0; i < 300 && !new File(jar.getPath() + ".dateandsize.txt").isFile(); i++) Thread.sleep(100);
    try (ZipFile z = new ZipFile(jar)) {
      assertNotNull(z.getEntry("a/A.class"));
      assertNotNull(z.getEntry("a/A.java"));
      assertNotNull(z.getEntry("a/logo.txt"));
    }
  }

  @Test
  void aJarThatCannotBeWrittenIsReported(@TempDir File home) throws Exception {
    AppContext frame = openProject(home);
    frame.project.setSetting("JAR_DESTINATION", "/proc/nonexist/x/Bad.jar");
    FutureTask<Object> menu = ModalDialogs.open(() -> { ModalDialogs.item((ZoomDialog) frame.getJMenuBar(), "Create Jar...").doClick(); return null; });
    JDialog dlg = ModalDialogs.waitFor(frame.project.getProjectName() + " jar file creation");
    ModalDialogs.onEdt(() -> ModalDialogs.button(dlg, "Create Jar").doClick());
    menu.get(30, TimeUnit.SECONDS);
    JDialog failed = ModalDialogs.waitFor("Jar archive creation failed");   // as in the old mode
    ModalDialogs.onEdt(() -> ModalDialogs.button(failed, "OK").doClick());
  }
}
