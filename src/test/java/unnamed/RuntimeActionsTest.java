package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RuntimeActionsTest {

  @Test
  void compileTestsAJdkAndMarksItAsFavorite(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    File home = new File(System.getProperty("java.home")).getCanonicalFile();
    File other = new File(tmp, "jdk-other");
    new File(other, "bin").mkdirs();
    new File(other, "bin/javac").createNewFile();
    Settings.getGlobalProperties().setFileList("JDK_paths", Arrays.asList(other, home));
    ModalDialogs.open(() -> new FileFilters(null, false));
    FileFilters overview = (FileFilters) ModalDialogs.waitFor("JDKs and JREs overview");
    try {
      JavaInstall jdk = null;
      for (int i = 0; i < 100 && jdk == null; i++, Thread.sleep(100))
        for (JavaInstall ji : (List<JavaInstall>) overview.model.getInstalls()) if (ji.home.equals(home)) jdk = ji;
      JavaInstall chosen = jdk;

      ModalDialogs.open(() -> { new SelectItemListener(overview, chosen).actionPerformed(null); return null; });
      JDialog result = ModalDialogs.waitFor("tIDE compile test");
      String message = "" + ModalDialogs.find(result, JOptionPane.class).getMessage();
      ModalDialogs.onEdt(result::dispose);
      assertTrue(message.startsWith("Test successful"), message);

      ModalDialogs.onEdt(() -> new FavoriteOnListener(overview, chosen).actionPerformed(null));
      assertEquals(Arrays.asList(home), FileFilters.getJdkPaths(true));
      assertEquals(Arrays.asList(home, null, other), FileFilters.getJdkPaths(false));
      ModalDialogs.onEdt(() -> new FavoriteOffListener(overview, chosen).actionPerformed(null));
      assertEquals(Arrays.asList(other, home), FileFilters.getJdkPaths(false));
    } finally {
      ModalDialogs.onEdt(overview::dispose);
    }
  }

  @Test
  void startupBenchmarksEndAndShowTheirTimeWithoutHoldingTheWindow(@TempDir File tmp) throws Exception {
    // the program's jar: its main class, on the class path of the tests
    java.util.jar.Manifest mf = new java.util.jar.Manifest();
    mf.getMainAttributes().putValue("Manifest-Version", "1.0");
    mf.getMainAttributes().putValue("Main-Class", "tide.Main");
    StringBuilder cp = new StringBuilder();
    for (String p : System.getProperty("java.class.path").split(File.pathSeparator)) cp.append(new File(p).toURI()).append(' ');
    mf.getMainAttributes().putValue("Class-Path", cp.toString().trim());
    File jar = new File(tmp, "tide.jar");
    new java.util.jar.JarOutputStream(new java.io.FileOutputStream(jar), mf).close();
    File home = new File(System.getProperty("java.home"));
    JavaInstall jdk = new JavaInstall(home, new File(home, "bin/java"), true);
    List vmArgs = Arrays.asList("-Duser.home=" + tmp);
    for (java.awt.event.ActionListener bench : new java.awt.event.ActionListener[] {
        new ExitBenchmarkListener(null, jdk, jar, vmArgs), new Exit2BenchmarkListener(null, jdk, jar, vmArgs) }) {
      ModalDialogs.open(() -> { bench.actionPerformed(new java.awt.event.ActionEvent(jar, 0, "")); return null; }).get(5, java.util.concurrent.TimeUnit.SECONDS);
      JDialog result = ModalDialogs.waitFor("Benchmark result");
      String message = "" + ModalDialogs.find(result, JOptionPane.class).getMessage();
      ModalDialogs.onEdt(result::dispose);
      assertTrue(message.matches("(?s)Startup \\[-exit2?\\] took \\d+ ms.*"), message);
    }
  }

  @Test
  void webStartAndVisualVmMissingFromTheJdkAreReported(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    File home = new File(System.getProperty("java.home")).getCanonicalFile();
    Settings.getGlobalProperties().setFileList("JDK_paths", Arrays.asList(home));
    ModalDialogs.open(() -> new FileFilters(null, false));
    FileFilters overview = (FileFilters) ModalDialogs.waitFor("JDKs and JREs overview");
    try {
      JavaInstall jdk = null;
      for (int i = 0; i < 100 && jdk == null; i++, Thread.sleep(100))
        for (JavaInstall ji : (List<JavaInstall>) overview.model.getInstalls()) if (ji.home.equals(home)) jdk = ji;
      JavaInstall chosen = jdk;
      // javaws and jvisualvm are gone from current JDKs: each launch ends in its own error
      for (java.awt.event.ActionListener launch : new java.awt.event.ActionListener[] {
          new JavawsViewerListener(overview, chosen), new VisualVmListener(overview, chosen) }) {
        ModalDialogs.open(() -> { launch.actionPerformed(new java.awt.event.ActionEvent(overview, 0, "")); return null; });
        JDialog error = ModalDialogs.waitFor("Error");
        String message = "" + ModalDialogs.find(error, JOptionPane.class).getMessage();
        ModalDialogs.onEdt(error::dispose);
        assertTrue(message.startsWith("Can't launch"), message);
      }
    } finally {
      ModalDialogs.onEdt(overview::dispose);
    }
  }
}
