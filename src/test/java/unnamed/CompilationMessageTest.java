package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

class CompilationMessageTest {

  @Test
  void parsesJavacErrorsAndWarningsIntoTheMessageStore() {
    if (AppContext.mainFrame == null) new AppContext("test");
    if (AppContext.mainFrame.outputTabs == null) AppContext.mainFrame.outputTabs = new SourceLookup();
    MessageStore.getInstance().removeFile("cm.A");
    CompilationMessage.addMessage("cm.A", 12, "A.java:12: warning: [unchecked] unchecked call\n  x.add(1);\n   ^");
    CompilationMessage.addMessage("cm.A", 3, "A.java:3: ';' expected");
    List messages = MessageStore.getInstance().getMessages("cm.A");
    assertEquals(2, messages.size());

    CompilationMessage w = (CompilationMessage) messages.get(0);
    assertEquals("W", w.getLevelCode());
    assertEquals("unchecked", w.getCategory());
    assertEquals("unchecked call", w.getMessage());
    assertEquals(4, w.getColumn());
    assertEquals(12, w.getLineNumber());

    CompilationMessage e = (CompilationMessage) messages.get(1);
    assertEquals("E", e.getLevelCode());
    assertEquals("Error", e.getCategory());
    assertEquals("';' expected", e.getMessage());
    assertEquals(-1, e.getColumn());

    CompilationMessage copy = CompilationMessage.deserialize(w.serialize());
    assertEquals("unchecked", copy.getCategory());
    assertEquals(w.getRawMessage(), copy.getRawMessage());
    assertEquals(4, copy.getColumn());
  }
}
