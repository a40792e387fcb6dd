package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MessageStoreTest {

  @Test
  void storesNavigatesShiftsAndReloadsMessages(@TempDir Path dir) throws Exception {
    System.setProperty("user.home", dir.toString());
    if (AppContext.mainFrame == null) new AppContext("test");
    if (AppContext.mainFrame.editor == null) AppContext.mainFrame.initComponents();
    AppContext frame = AppContext.mainFrame;
    frame.project.setRootDir(dir.toFile());
    boolean loaded = frame.projectLoaded;
    frame.projectLoaded = true;
    MessageStore store = MessageStore.getInstance();
    store.clear();
    CompilationMessage.addMessage("a.B", 10, "a/B.java:10: error: first");
    CompilationMessage.addMessage("a.B$Inner", 20, "a/B.java:20: warning: second");
    CompilationMessage.addMessage("a.C", 5, "a/C.java:5: error: third");
    // nested classes are filed under their outer class
    assertEquals(2, store.getMessages("a.B").size());
    assertEquals(3, store.countMessages("a"));
    assertEquals(20, store.getNextMessage("a.B", 10).getLineNumber());
    assertEquals(10, store.getPreviousMessage("a.B", 10).getLineNumber());
    assertNull(store.getNextMessage("a.B", 20));
    assertEquals(1, store.getMessagesAt("a.B", 11).size());
    // lines more than one past the edit move
    store.shiftLines("a.B", 11, 3);
    assertEquals(23, store.getLastMessage("a.B").getLineNumber());
    assertEquals(10, store.getFirstMessage("a.B").getLineNumber());
    store.removeLineRange("a.B", 10, 10);
    assertEquals(1, store.getMessages("a.B").size());

    store.saveTo(frame.project);
    assertEquals(true, new File(frame.project.getTideDir(), ".messagesz").exists());
    store.clear();
    store.load(frame.project);
    assertEquals(1, store.getMessages("a.B").size());
    assertEquals(true, ((LineMessage) store.getMessages("a.B").get(0)).getMessage().contains("second"));
    assertEquals(23, ((LineMessage) store.getMessages("a.B").get(0)).getLineNumber());
    assertEquals(1, store.getMessages("a.C").size());
    frame.projectLoaded = loaded;
  }
}
