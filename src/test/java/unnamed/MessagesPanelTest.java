package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MessagesPanelTest {

  @Test
  void listsFiltersRatesAndRemovesMessages(@TempDir Path dir) throws Exception {
    System.setProperty("user.home", dir.toString());
    if (AppContext.mainFrame == null) new AppContext("test");
    if (AppContext.mainFrame.editor == null) AppContext.mainFrame.initComponents();
    MessageStore.getInstance().clear();
    CompilationMessage.addMessage("a.B", 10, "a/B.java:10: error: first");
    CompilationMessage.addMessage("a.B", 20, "a/B.java:20: warning: second");
    CompilationMessage.addMessage("a.C", 5, "a/C.java:5: error: third");
    MessagesPanel panel = MessagesPanel.getInstance();
    EventQueue.invokeAndWait(() -> {
      panel.refreshMessages();
      assertEquals(3, panel.table.getRowCount());
      panel.setFilter("a.C");
      assertEquals(1, panel.table.getRowCount());
      panel.setFilter("");
      assertEquals(3, panel.table.getRowCount());
      // rating a category as irrelevant shows in the rating column; removing drops its messages
      List sel = List.of(MessageStore.getInstance().getMessages("a.C").get(0));
      new RateIrrelevantAction(panel, sel).actionPerformed(null);
      int row = panel.sortedModel.toViewRow(panel.messages.indexOf(sel.get(0)));
      assertEquals("Irrelevant", panel.table.getValueAt(row, 6));
      new RemoveIrrelevantAction(panel).actionPerformed(null);
      assertEquals(1, panel.table.getRowCount());
    });
    MessageStore.getInstance().getIgnoredNames().clear();
  }
}
