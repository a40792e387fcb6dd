package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The chooser browser's Tools menu: a snapshot of the shown folder, then the comparison with it. */
class FolderSnapshotTest {

  @Test
  void snapshotOfTheShownFolderThenComparisonListsTheNewFile(@TempDir File tmp) throws Exception {
    File data = new File(tmp, "data");
    new File(data, "sub").mkdirs();
    Files.writeString(new File(data, "a.txt").toPath(), "a");
    JFileChooser chooser = new JFileChooser(data);
    JFrame[] frame = new JFrame[1];
    ModalDialogs.onEdt(() -> {
      ChooserUtils.configure(chooser);
      frame[0] = new JFrame("chooser");
      frame[0].add(chooser);
      frame[0].pack();
      frame[0].setVisible(true);
    });
    try {
      // no file is selected: the first submenu works on the shown folder
      ModalDialogs.open(() -> { toolsItem(chooser, "data", "Create snapshot...").doClick(); return null; });
      JDialog ask = ModalDialogs.waitFor("Snapshoot of " + data);
      EventQueue.invokeLater(() -> ModalDialogs.button(ask, "Ok").doClick());
      JDialog done = ModalDialogs.waitFor("Snapshot");
      File snap = new File(tmp, "data.jsnap");
      assertTrue(snap.isFile());
      ModalDialogs.onEdt(done::dispose);
      // the shown folder's file dates
      ModalDialogs.onEdt(() -> toolsItem(chooser, "data", "Analyse dates").doClick());
      java.awt.Frame dates = null;
      for (java.awt.Frame f : java.awt.Frame.getFrames()) if (f.isShowing() && f.getTitle().equals("Dates of " + data)) dates = f;
      java.awt.Frame shownDates = dates;
      ModalDialogs.onEdt(shownDates::dispose);

      Files.writeString(new File(data, "b.txt").toPath(), "b");
      ModalDialogs.onEdt(() -> {
        chooser.setCurrentDirectory(tmp);
        chooser.setSelectedFile(snap);
        toolsItem(chooser, "data.jsnap", "Compare with snapshot").doClick();
      });
      JDialog diff = ModalDialogs.waitFor("data: 1 changes");
      JTabbedPane tabs = ModalDialogs.find(diff, JTabbedPane.class);
      assertEquals(1, tabs.getTabCount());
      assertEquals("1 new files", tabs.getTitleAt(0));
      // the row's menu of the new file deletes it
      FileListPanel list = ModalDialogs.find(diff, FileListPanel.class);
      ModalDialogs.onEdt(() -> {
        java.awt.Rectangle r = list.table.getCellRect(0, 0, true);
        list.showMenu(new java.awt.event.MouseEvent(list.table, 0, 0, 0, r.x + 2, r.y + 2, 1, true));
        for (Window w : Window.getWindows()) {
          JPopupMenu menu = w.isShowing() ? ModalDialogs.find(w, JPopupMenu.class) : null;
          if (menu == null || !menu.isShowing()) continue;
          for (Component c : menu.getComponents())
            if (c instanceof JMenuItem && "Delete".equals(((JMenuItem) c).getText())) ((JMenuItem) c).doClick();
          menu.setVisible(false);
        }
      });
      assertTrue(!new File(data, "b.txt").exists());
      ModalDialogs.onEdt(diff::dispose);
    } finally {
      ModalDialogs.onEdt(() -> frame[0].dispose());
    }
  }

  @Test
  void previewMenuOfTheSelectedImageOpensItInTheImageWindow(@TempDir File tmp) throws Exception {
    File png = new File(tmp, "p.png");
    javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(30, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
    JFileChooser chooser = new JFileChooser(tmp);
    JFrame[] frame = new JFrame[1];
    ModalDialogs.onEdt(() -> {
      ChooserUtils.configure(chooser);
      frame[0] = new JFrame("chooser");
      frame[0].add(chooser);
      frame[0].pack();
      frame[0].setVisible(true);
      chooser.setSelectedFile(png);
    });
    ChooserUtils browser = (ChooserUtils) chooser.getAccessory();
    try {
      assertEquals("30 x 20", browser.view.getText());
      ModalDialogs.onEdt(() -> {
        for (java.awt.event.MouseListener l : browser.view.getMouseListeners())
          l.mousePressed(new java.awt.event.MouseEvent(browser.view, 0, 0, 0, 5, 5, 1, true));
        for (Window w : Window.getWindows()) {
          JPopupMenu menu = w.isShowing() ? ModalDialogs.find(w, JPopupMenu.class) : null;
          if (menu == null || !menu.isShowing()) continue;
          menu.setVisible(false);
          for (Component c : menu.getComponents())
            if (c instanceof JMenuItem && "View image".equals(((JMenuItem) c).getText())) ((JMenuItem) c).doClick();
        }
      });
      ImageEditor shown = null;
      for (java.awt.Frame f : java.awt.Frame.getFrames()) if (f instanceof ImageEditor && f.isShowing()) shown = (ImageEditor) f;
      assertEquals(30, shown.view.image.getWidth(null));
      ImageEditor done = shown;
      ModalDialogs.onEdt(done::dispose);
    } finally {
      ModalDialogs.onEdt(() -> frame[0].dispose());
    }
  }

  /** Opens the accessory's Tools menu and returns the item of the submenu. */
  static JMenuItem toolsItem(JFileChooser chooser, String submenu, String item) {
    ModalDialogs.button(chooser.getAccessory() instanceof ChooserUtils ? (ChooserUtils) chooser.getAccessory() : null, "Tools").doClick();
    for (Window w : Window.getWindows()) {
      JPopupMenu popup = ModalDialogs.find(w, JPopupMenu.class);
      if (popup == null || !popup.isShowing()) continue;
      popup.setVisible(false);
      for (Component c : popup.getComponents()) {
        if (c instanceof JMenu && submenu.equals(((JMenu) c).getText())) {
          for (Component mi : ((JMenu) c).getMenuComponents())
            if (mi instanceof JMenuItem && item.equals(((JMenuItem) mi).getText())) return (JMenuItem) mi;
        }
      }
    }
    throw new AssertionError("no item " + submenu + " > " + item);
  }
}
