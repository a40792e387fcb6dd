package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JdkOverviewDialogTest {

  private static boolean listed(FileFilters dlg, File home, boolean jdk) {
    for (JavaInstall ji : (List<JavaInstall>) dlg.model.getInstalls())
      if (ji.home.equals(home) && ji.jdk == jdk) return true;
    return false;
  }

  @Test
  void scanFindsJdkAndJreHomesInTheChosenFolders(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    Settings.getGlobalProperties().setProperty("JDK_paths", "");
    File jdk = new File(tmp, "opt/vendor/jdk1.8.0_99").getCanonicalFile();
    File jre = new File(tmp, "opt/jre1.8.0_99").getCanonicalFile();
    new File(jdk, "bin").mkdirs();
    new File(jdk, "bin/javac").createNewFile();
    new File(jdk, "bin/java").createNewFile();
    new File(jre, "lib/modules").mkdirs();     // a JRE needs its libraries, or it is skipped
    new File(jre, "bin").mkdirs();
    new File(jre, "bin/java").createNewFile();
    new File(tmp, "opt/notjava/bin").mkdirs();

    ModalDialogs.open(() -> new FileFilters(null, false));
    FileFilters overview = (FileFilters) ModalDialogs.waitFor("JDKs and JREs overview");
    JDialog scan = ModalDialogs.waitFor("JDK and JRE detection");   // nothing saved yet: it asks where to look
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(scan, FileListEditor.class).setPaths(Arrays.asList(new File(tmp, "opt")));
      ModalDialogs.button(scan, "Search now").doClick();
    });
    for (int i = 0; i < 100 && !(listed(overview, jdk, true) && listed(overview, jre, false)); i++) Thread.sleep(100);
    try {
      assertTrue(listed(overview, jdk, true));
      assertTrue(listed(overview, jre, false));
      assertTrue(listed(overview, new File(System.getProperty("java.home")).getCanonicalFile(), true));
      assertTrue(overview.model.getInstalls().size() == 3, "" + overview.model.getInstalls());
      JavaInstall fake = (JavaInstall) overview.model.getInstalls().stream().filter(ji -> ((JavaInstall) ji).home.equals(jdk)).findFirst().get();
      for (int i = 0; i < 100 && fake.version.equals("?"); i++) Thread.sleep(100);
      assertTrue(fake.version.contains("error"), fake.version);   // its java can't run
    } finally {
      ModalDialogs.onEdt(overview::dispose);
    }
  }

  @Test
  void savedJdksAndJresAreListedAtTheNextOpening(@TempDir File tmp) throws Exception {
    File java = new File(System.getProperty("java.home"), "bin/java");
    File jdk = new File(tmp, "jdk").getCanonicalFile();
    File jre = new File(tmp, "jre").getCanonicalFile();
    new File(jdk, "bin").mkdirs();
    new File(jdk, "bin/javac").createNewFile();
    new File(jre, "lib/modules").mkdirs();
    new File(jre, "bin").mkdirs();
    Files.createSymbolicLink(new File(jdk, "bin/java").toPath(), java.toPath());
    Files.createSymbolicLink(new File(jre, "bin/java").toPath(), java.toPath());
    Settings.getGlobalProperties().setFileList("JDK_paths", Arrays.asList(jdk));
    Settings.getGlobalProperties().setFileList("Global_customJREs", Arrays.asList(new File(jre, "bin/java")));

    ModalDialogs.open(() -> new FileFilters(null, false));
    FileFilters first = (FileFilters) ModalDialogs.waitFor("JDKs and JREs overview");
    ModalDialogs.onEdt(() -> { new SavePathsTask(first).run(); first.dispose(); });   // what a scan's end saves
    ModalDialogs.open(() -> new FileFilters(null, false));
    FileFilters next = (FileFilters) ModalDialogs.waitFor("JDKs and JREs overview");
    try {
      ModalDialogs.onEdt(() -> { });
      assertTrue(listed(next, jdk, true), "" + next.model.getInstalls());
      assertTrue(listed(next, jre, false), "" + next.model.getInstalls());
    } finally {
      ModalDialogs.onEdt(next::dispose);
      Settings.getGlobalProperties().remove("JDK_paths");
      Settings.getGlobalProperties().remove("Global_customJREs");
    }
  }
}
