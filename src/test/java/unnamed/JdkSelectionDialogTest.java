package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JdkSelectionDialogTest {

  @Test
  void returnsTheChosenJdkHomeOrNullOnCancel(@TempDir File tmp) throws Exception {
    File jdk = new File(tmp, "jdk1.8.0_20");
    jdk.mkdirs();
    FutureTask<File> chosen = ModalDialogs.open(() -> new JdkSelectionDialog(null, "Choose a JDK").getSelectedHome());
    JdkSelectionDialog dlg = (JdkSelectionDialog) ModalDialogs.waitFor("JDK Selection");
    ModalDialogs.onEdt(() -> {
      dlg.homeChooser.setFile(jdk);
      ModalDialogs.find(dlg, DialogButtonPanel.class).confirm();
    });
    assertEquals(jdk.getAbsoluteFile(), chosen.get(20, TimeUnit.SECONDS).getAbsoluteFile());

    FutureTask<File> cancelled = ModalDialogs.open(() -> new JdkSelectionDialog(null, "Choose a JDK").getSelectedHome());
    JDialog dlg2 = ModalDialogs.waitFor("JDK Selection");
    ModalDialogs.onEdt(() -> ModalDialogs.find(dlg2, DialogButtonPanel.class).cancel());
    assertNull(cancelled.get(20, TimeUnit.SECONDS));
  }

  @Test
  void installsAJdkFromATarArchiveAndWarnsWithoutJavac(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    new File(tmp, "pack/jdk9/bin").mkdirs();
    new File(tmp, "pack/jdk9/bin/javac").createNewFile();
    new File(tmp, "pack/jdk9/bin/javac").setExecutable(true);
    new File(tmp, "pack/jre9/bin").mkdirs();
    for (String jdk : new String[] { "jdk9", "jre9" })
      assertEquals(0, new ProcessBuilder("tar", "czf", "../" + jdk + ".tgz", jdk).directory(new File(tmp, "pack")).start().waitFor());
    FutureTask<File> chosen = ModalDialogs.open(() -> new JdkSelectionDialog(null, "Choose a JDK").getSelectedHome());
    JdkSelectionDialog dlg = (JdkSelectionDialog) ModalDialogs.waitFor("JDK Selection");
    File dest = new File(tmp, "jdks");
    Settings.getInstance().getProperties().setProperty("JDK_last_installDir", dest.getPath());
    for (String jdk : new String[] { "jdk9", "jre9" }) {
      ModalDialogs.open(() -> { ModalDialogs.button(dlg, "Install from tar.gz").doClick(); return null; });
      JDialog form = ModalDialogs.waitFor("JDK/JRE Installer from archive");
      ModalDialogs.onEdt(() -> {
        ModalDialogs.find(form.getContentPane(), FilePathField.class).setFile(new File(tmp, jdk + ".tgz"));
        ModalDialogs.find(form, DialogButtonPanel.class).confirm();
      });
    }
    // the archive without javac is refused with a warning, the JDK's home goes into the chooser
    ModalDialogs.waitFor("Warning").dispose();
    for (int i = 0; i < 100 && !new File(dest, "jdk9").equals(dlg.homeChooser.getFile()); i++) Thread.sleep(100);
    assertEquals(new File(dest, "jdk9"), dlg.homeChooser.getFile());
    assertTrue(new File(dest, "jdk9/bin/javac").canExecute()); // the archive's mode
    ModalDialogs.onEdt(() -> ModalDialogs.find(dlg, DialogButtonPanel.class).confirm());
    assertEquals(new File(dest, "jdk9"), chosen.get(20, TimeUnit.SECONDS));
  }

  @Test
  void prefersTheHighestReleasedJdk() {
    List<File> homes = new ArrayList<File>();
    for (String name : new String[] { "jdk1.8.0_40_ea", "jdk1.8.0_20", "openjdk", "jdk1.6.0_45" })
      homes.add(new File("/opt", name));
    assertEquals("jdk1.8.0_20", JdkSelectionDialog.findBestJdk(homes, false).getName());
    assertEquals("jdk1.8.0_40_ea", JdkSelectionDialog.findBestJdk(homes, true).getName());
    // names without a "1." version sort first
    assertEquals("openjdk", JdkSelectionDialog.sortJdkHomes(homes, false).get(0).getName());
    assertNull(JdkSelectionDialog.findBestJdk(new ArrayList<File>(), false));
  }
}
