package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BookmarkManagerTest {

  @Test
  void listsEditsRemovesAndPersistsBookmarks(@TempDir Path dir) throws Exception {
    System.setProperty("user.home", dir.toString());
    if (AppContext.mainFrame == null) new AppContext("test");
    if (AppContext.mainFrame.editor == null) AppContext.mainFrame.initComponents();
    AppContext frame = AppContext.mainFrame;
    ProjectSettings project = AppContext.getBookmarkStore();
    project.getSourceEntries().clear();
    project.addSourceEntry(new BookmarkEntry("a.B", 11, 4, "check this"));
    project.addSourceEntry(new BookmarkEntry("a.C", 2, -1, null));
    BookmarkManager[] dlg = new BookmarkManager[1];
    EventQueue.invokeAndWait(() -> {
      dlg[0] = new BookmarkManager("");
      assertEquals(2, dlg[0].table.getRowCount());
      // line and remark are editable; a line that is no number keeps the old one
      dlg[0].model.setValueAt("x", 0, 2);
      dlg[0].model.setValueAt("14", 0, 2);
      dlg[0].model.setValueAt("later", 1, 1);
      int row = dlg[0].tableModel.toViewRow(1);
      dlg[0].table.setRowSelectionInterval(row, row);
      new RemoveBookmarkAction(new BookmarksMouseListener(dlg[0])).actionPerformed(null);
      assertEquals(1, dlg[0].table.getRowCount());
      dlg[0].dispose();
    });
    assertEquals(List.of("a.B"), List.of(((BookmarkEntry) project.getSourceEntries().get(0)).getFileName()));
    // stored with the project and read back
    ProjectSettings copy = new ProjectSettings();
    copy.loadState(project.serialize(), false, new File(dir.toFile(), ".tide/p.tide_project"));
    BookmarkEntry e = (BookmarkEntry) copy.findEntriesByName("a.B").get(0);
    assertEquals("a.B.java:14:4: check this", e.toString());
  }
}
