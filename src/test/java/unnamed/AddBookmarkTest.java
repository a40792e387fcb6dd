package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** "Add Bookmark..." of the sources tree's popup: a described bookmark, none when cancelled. */
class AddBookmarkTest {

  @AfterEach
  void closeWindow() {
    ModalDialogs.disposeMainWindow();
  }

  @Test
  void addsADescribedBookmarkForTheSourceAndNoneWhenCancelled(@TempDir File home) throws Exception {
    System.setProperty("user.home", home.getPath());
    AppContext frame = new AppContext("test");
    frame.project.setRootDir(new File(home, "project"));
    ModalDialogs.onEdt(() -> { frame.initComponents(); frame.setVisible(true); });
    File src = new File(home, "project/src/a/Beta.java");
    src.getParentFile().mkdirs();
    Files.writeString(src.toPath(), "package a;\n\nclass Beta {\n}\n");
    ProjectSettings ps = frame.project;
    ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(frame, "scan"), true);
    SourceFile node = ps.projectTree.resolveClass("a.Beta", "");
    int before = ps.getSourceEntries().size();

    for (String answer : new String[] { "look here", null }) {
      ModalDialogs.open(() -> {
        NodeMouseMenu menu = new NodeMouseMenu(node, new MouseEvent(frame.sourcesPanel, 0, 0, 0, 5, 5, 1, true), frame.sourcesPanel);
        menu.setVisible(false);
        for (Component c : menu.getComponents())
          if (c instanceof JMenuItem && "Add Bookmark...".equals(((JMenuItem) c).getText())) ((JMenuItem) c).doClick();
        return null;
      });
      JDialog ask = ModalDialogs.waitFor("Add a bookmark");
      ModalDialogs.onEdt(() -> {
        JOptionPane pane = ModalDialogs.find(ask, JOptionPane.class);
        if (answer == null) {
          pane.setValue(JOptionPane.CANCEL_OPTION);
        } else {
          ModalDialogs.find(ask, JTextField.class).setText(answer);
          ModalDialogs.button(ask, "OK").doClick();
        }
      });
      for (int i = 0; i < 50 && ask.isShowing(); i++) Thread.sleep(50);
    }
    ModalDialogs.onEdt(() -> { });
    assertEquals(before + 1, ps.getSourceEntries().size());
    BookmarkEntry b = (BookmarkEntry) ps.getSourceEntries().get(before);
    assertEquals("a.Beta", b.getFileName());
    assertEquals("look here", b.getRemark());
  }
}
