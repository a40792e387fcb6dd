package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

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
