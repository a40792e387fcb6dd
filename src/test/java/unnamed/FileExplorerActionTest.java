package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Utilities > File Explorer: the browsing chooser starts at the last path and keeps the chosen one. */
class FileExplorerActionTest {

  @Test
  void startsAtTheStoredPathAndStoresTheChosenOne(@TempDir File home) throws Exception {
    System.setProperty("user.home", home.getAbsolutePath());
    if (AppContext.mainFrame == null) new AppContext("test");
    ProjectSettings ps = AppContext.mainFrame.project;
    ps.setRootDir(home);
    File start = new File(home, "start");
    File next = new File(home, "next");
    start.mkdirs();
    next.mkdirs();
    ps.setSetting("FileExplorerPath", start.getPath());
    FutureTask<Object> done = ModalDialogs.open(() -> { new FileExplorerAction(ps).actionPerformed(null); return null; });
    JDialog dlg = ModalDialogs.waitFor("Open");
    JFileChooser chooser = ModalDialogs.find(dlg, JFileChooser.class);
    assertEquals(start.getAbsoluteFile(), chooser.getSelectedFile().getAbsoluteFile());
    assertTrue(chooser.getAccessory() instanceof ChooserUtils);
    ModalDialogs.onEdt(() -> {
      chooser.setSelectedFile(next);
      chooser.approveSelection();
    });
    done.get(20, TimeUnit.SECONDS);
    assertEquals(next.getAbsolutePath(), new File(ps.getSetting("FileExplorerPath", "")).getAbsolutePath());
  }

  @Test
  void aSearchHitOpensInTheTextEditorInsteadOfTheExplorer(@TempDir File home) throws Exception {
    System.setProperty("user.home", home.getAbsolutePath());
    if (AppContext.mainFrame == null) new AppContext("test");
    ProjectSettings ps = AppContext.mainFrame.project;
    java.nio.file.Files.writeString(new File(home, "notes.txt").toPath(), "hello");
    ps.setSetting("FileExplorerPath", new File(home, "notes.txt").getPath());
    FutureTask<Object> done = ModalDialogs.open(() -> { new FileExplorerAction(ps).actionPerformed(null); return null; });
    JDialog dlg = ModalDialogs.waitFor("Open");
    try {
    ChooserUtils tools = (ChooserUtils) ModalDialogs.find(dlg, JFileChooser.class).getAccessory();
    tools.search(false, "notes", "");
    JDialog hits = ModalDialogs.waitFor("1 files found below " + home);
    javax.swing.JTable table = ModalDialogs.find(hits.getContentPane(), javax.swing.JTable.class);
    ModalDialogs.onEdt(() -> {
      table.setRowSelectionInterval(0, 0);
      table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true));
      javax.swing.JPopupMenu menu = (javax.swing.JPopupMenu) javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()[0];
      menu.setVisible(false);
      ModalDialogs.item(menu, "Open in internal text editor").doClick();
    });
    done.get(20, TimeUnit.SECONDS);   // the explorer's dialog is closed
    assertTrue(ModalDialogs.waitFor(new File(home, "notes.txt").getAbsolutePath()).isShowing());
    } finally {
      ModalDialogs.onEdt(() -> { for (java.awt.Window w : java.awt.Window.getWindows()) if (w instanceof JDialog) w.dispose(); });
    }
  }
}
