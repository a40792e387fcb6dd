package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainMenuCommandsTest {

  @AfterEach
  void closeWindow() {
    ModalDialogs.disposeMainWindow();
  }

  /** The item of the menu bar (or of one of its submenus) with this text. */
  private static JMenuItem item(JMenu menu, String text) {
    for (int i = 0; i < menu.getItemCount(); i++) {
      JMenuItem it = menu.getItem(i);
      if (it != null && text.equals(it.getText())) return it;
      if (it instanceof JMenu && item((JMenu) it, text) != null) return item((JMenu) it, text);
    }
    return null;
  }

  private static JMenuItem item(ZoomDialog bar, String text) {
    for (int i = 0; i < bar.getMenuCount(); i++)
      if (item(bar.getMenu(i), text) != null) return item(bar.getMenu(i), text);
    throw new AssertionError("no menu item " + text);
  }

  @Test
  void switchesTheWindowFlagsAndClampsTheTabSpaces(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    AppContext frame = new AppContext("test");
    frame.project.setRootDir(tmp);
    ModalDialogs.onEdt(frame::initComponents);
    ZoomDialog bar = (ZoomDialog) frame.getJMenuBar();
    ModalDialogs.onEdt(() -> {
      item(bar, "Auto Build On").doClick();
      item(bar, "Auto Save Off").doClick();
      item(bar, "Always on Top").doClick();
    });
    assertTrue(frame.autoBuild);
    assertFalse(frame.autoSave);
    assertTrue(frame.isAlwaysOnTop());
    ModalDialogs.onEdt(bar::reset);
    assertFalse(frame.isAlwaysOnTop());

    ModalDialogs.open(() -> { item(bar, "Tab Spaces...").doClick(); return null; });
    JDialog ask = ModalDialogs.waitFor("Tabulator key settings");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(ask, JTextField.class).setText("20");
      ModalDialogs.button(ask, "OK").doClick();
    });
    ModalDialogs.onEdt(() -> { });
    assertEquals(16, frame.project.getIntSetting("editor_spaces_for_tabs", 0));
  }
}
