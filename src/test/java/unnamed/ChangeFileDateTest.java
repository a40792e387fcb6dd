package unnamed;

import static unnamed.ModalDialogs.item;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The file browser's Tools menu changes the date of the selected file; "No" leaves it. */
class ChangeFileDateTest {

  static JDialog changeDate(ChooserUtils browser, File file) throws Exception {
    ModalDialogs.onEdt(() -> ModalDialogs.button(browser, "Tools").doClick());
    MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
    JMenuItem it = item(path[0], "Change date...");
    ModalDialogs.open(() -> { MenuSelectionManager.defaultManager().clearSelectedPath(); it.doClick(); return null; });
    return ModalDialogs.waitFor("Change date of " + file);
  }

  @Test
  void toolsMenuSetsTheFileDate(@TempDir File home) throws Exception {
    System.setProperty("user.home", home.getPath());
    File file = new File(home, "notes.txt");
    Files.writeString(file.toPath(), "x");
    long before = file.lastModified();
    JFileChooser chooser = new JFileChooser(home);
    ModalDialogs.open(() -> {
      ChooserUtils.configure(chooser);
      chooser.setSelectedFile(file);
      return chooser.showOpenDialog(null);
    });
    JDialog open = ModalDialogs.waitFor("Open");
    ChooserUtils browser = ChooserUtils.getAccessoryPanel(chooser);

    JDialog ask = changeDate(browser, file);
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(ask.getContentPane(), JSpinner.class).setValue(new Date(1000000000000L));
      ModalDialogs.button(ask, "No").doClick();
    });
    assertEquals(before, file.lastModified());

    JDialog again = changeDate(browser, file);
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(again.getContentPane(), JSpinner.class).setValue(new Date(1000000000000L));
      ModalDialogs.button(again, "Yes").doClick();
    });
    for (int i = 0; i < 50 && file.lastModified() == before; i++) Thread.sleep(50);
    assertEquals(1000000000000L, file.lastModified());
    ModalDialogs.onEdt(chooser::cancelSelection);
    assertFalse(open.isShowing());
  }
}
