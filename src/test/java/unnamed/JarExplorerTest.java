package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JarExplorerTest {

  @TempDir Path dir;

  static void jar(File f, String mainClass, String classPath) throws Exception {
    Manifest m = new Manifest();
    m.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    if (mainClass != null) m.getMainAttributes().put(Attributes.Name.MAIN_CLASS, mainClass);
    if (classPath != null) m.getMainAttributes().put(Attributes.Name.CLASS_PATH, classPath);
    f.getParentFile().mkdirs();
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(f), m)) {
      out.putNextEntry(new JarEntry("p/Main.class"));
      out.write(JarExplorerTest.class.getResourceAsStream("JarExplorerTest.class").readAllBytes());
    }
  }

  @Test
  void reportsTheClassPathTreeAndTheLaunchCommands() throws Exception {
    File app = dir.resolve("app.jar").toFile();
    jar(app, "p.Main", "lib/util.jar missing.jar");
    jar(dir.resolve("lib/util.jar").toFile(), null, "../app.jar");
    FileChooser.rememberFile("javap_tool", new File(System.getProperty("java.home"), "bin/javap"));
    try {
      JarExplorer x = new JarExplorer(app, null);
      String report = ((JTextPane) ((JScrollPane) x.getContentPane().getComponent(0)).getViewport().getView()).getText();
      assertTrue(report.contains("java -jar app.jar"), report);
      assertTrue(report.contains("Class version: "), report);
      assertTrue(report.contains("ERROR: jar not existing"), report);
      assertTrue(report.contains("(Info: already used app.jar)"), report);
      assertTrue(report.contains("java -cp ." + File.pathSeparator + "app.jar" + File.pathSeparator + "util.jar"
          + File.pathSeparator + "missing.jar p.Main"), report);
    } finally {
      for (Window w : Window.getWindows()) w.dispose();
    }
  }

  /** Two VM options and two program arguments in the execute form reach the started program one by one. */
  @Test
  void executePassesEachOptionAndArgumentOnItsOwn() throws Exception {
    File app = dir.resolve("app.jar").toFile(), out = dir.resolve("args.txt").toFile(), echo = dir.resolve("Echo.java").toFile();
    jar(app, "p.Main", null);
    FileChooser.rememberFile("javap_tool", new File(System.getProperty("java.home"), "bin/javap"));
    java.nio.file.Files.writeString(echo.toPath(), "public class Echo { public static void main(String[] a) throws Exception {"
        + " java.nio.file.Files.writeString(java.nio.file.Path.of(System.getProperty(\"out\")), String.join(\"|\", a)); } }");
    try {
      JarExplorer x = new JarExplorer(app, null);
      ModalDialogs.open(() -> { x.execute(); return null; });
      javax.swing.JDialog form = ModalDialogs.waitFor("Execute");
      ModalDialogs.onEdt(() -> {
        java.util.List<javax.swing.JTextField> f = ModalDialogs.findAll(form.getContentPane(), javax.swing.JTextField.class, new java.util.ArrayList<>());
        f.get(f.size() - 3).setText("-Xmx512m -Dout=" + out);
        f.get(f.size() - 2).setText(echo.getPath());
        f.get(f.size() - 1).setText("a b");
        ModalDialogs.button(form.getContentPane(), "Execute").doClick();
      });
      for (int i = 0; i < 300 && !out.exists(); i++) Thread.sleep(100);
      assertEquals("a|b", java.nio.file.Files.readString(out.toPath()));
    } finally {
      for (Window w : Window.getWindows()) w.dispose();
    }
  }

  @Test
  void theCommonPathCommandKeepsWholeFolderNamesAndTheComboLeavesOutTheRootJar() throws Exception {
    jar(dir.resolve("app1/a.jar").toFile(), "p.Main", "../app2/b.jar");
    jar(dir.resolve("app2/b.jar").toFile(), null, null);
    try {
      JarExplorer x = new JarExplorer(dir.resolve("app2/../app1/a.jar").toFile(), null);
      String report = ((JTextPane) ((JScrollPane) x.getContentPane().getComponent(0)).getViewport().getView()).getText();
      String sep = File.separator;
      assertTrue(report.contains("java -cp ." + File.pathSeparator + "app1" + sep + "a.jar" + File.pathSeparator + "app2" + sep + "b.jar p.Main"), report);
      assertEquals(1, ModalDialogs.find(x.getContentPane(), JComboBox.class).getItemCount());
    } finally {
      for (Window w : Window.getWindows()) w.dispose();
    }
  }
}
