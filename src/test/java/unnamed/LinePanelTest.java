package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LinePanelTest {

  @Test
  void gutterFollowsMessagesBookmarksAndTheNumbersToggle(@TempDir File root) throws Exception {
    System.setProperty("user.home", root.getAbsolutePath());
    if (AppContext.mainFrame == null) new AppContext("test");
    if (AppContext.mainFrame.editor == null) AppContext.mainFrame.initComponents();
    new File(root, "src/g").mkdirs();
    Files.writeString(new File(root, "src/g/G.java").toPath(), "package g;\nclass G {\n  int x;\n}\n");
    ProjectSettings ps = AppContext.mainFrame.project;
    ps.setRootDir(root);
    ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(AppContext.mainFrame, "scan"), true);
    LinePanel gutter = AppContext.mainFrame.getLinePanel();
    EventQueue.invokeAndWait(() -> AppContext.mainFrame.openSource(ps.projectTree.resolveClass("g.G", ""), false));
    MessageStore.getInstance().removeFile("g.G");
    // a new message and bookmark show without reopening the source
    CompilationMessage.addMessage("g.G", 3, "G.java:3: error: bad");
    MessageStore.getInstance().refreshViews();
    ps.addSourceEntry(new BookmarkEntry("g.G", 1, -1, "here"));
    assertEquals(1, gutter.messages.size());
    assertEquals(1, gutter.bookmarks.size());
    new RemoveBookmarkAction2(gutter, (BookmarkEntry) gutter.bookmarks.get(0)).actionPerformed(null);
    new RemoveBreakpointsAction(gutter, MessageStore.getInstance().getMessagesAt("g.G", 3)).actionPerformed(null);
    assertEquals(0, gutter.bookmarks.size());
    assertEquals(0, gutter.messages.size());

    boolean numbers = gutter.lineNumbersItem.isSelected();
    EventQueue.invokeAndWait(() -> gutter.lineNumbersItem.doClick());
    assertEquals(numbers ? 17 : 39, gutter.getPreferredSize().width);
    EventQueue.invokeAndWait(() -> gutter.lineNumbersItem.doClick());
    assertEquals(numbers ? 39 : 17, gutter.getPreferredSize().width);
  }
}
