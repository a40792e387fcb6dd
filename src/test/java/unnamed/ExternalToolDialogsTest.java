package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExternalToolDialogsTest {

  @AfterEach
  void closeWindow() {
    ModalDialogs.disposeMainWindow();
    PrefsUtil.putGlobalPref("tide_CustomShellCommand", "");
  }

  /** Types the command into the shell dialog and closes it with Ok or Cancel. */
  private static void editShell(String command, boolean ok) throws Exception {
    FutureTask<Object> done = ModalDialogs.open(() -> { ExternalToolDialogs.showShellSettings(null); return null; });
    JDialog dlg = ModalDialogs.waitFor("Shell Setup");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(dlg, JTextField.class).setText(command);
      DialogButtonPanel buttons = ModalDialogs.find(dlg, DialogButtonPanel.class);
      if (ok) buttons.confirm(); else buttons.cancel();
    });
    done.get(20, TimeUnit.SECONDS);
  }

  @Test
  void keepsTheCustomShellAndTheCoverageFlags(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    editShell("xterm -e bash", true);
    assertEquals("xterm -e bash", PrefsUtil.getGlobalPref("tide_CustomShellCommand", ""));
    editShell("other", false);
    assertEquals("xterm -e bash", PrefsUtil.getGlobalPref("tide_CustomShellCommand", ""));

    new AppContext("test").project.setRootDir(tmp);
    assertArrayEquals(new boolean[] { true, false }, ExternalToolDialogs.getCoverageDisplayFlags());
    ExternalToolDialogs.setCoverageDisplayFlags(false, true);
    assertArrayEquals(new boolean[] { false, true }, ExternalToolDialogs.getCoverageDisplayFlags());
  }
}
