package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class PmdMessageTest {

  @Test
  void readsRuleAndPriorityAndSkipsIgnoredRules() {
    if (AppContext.mainFrame == null) new AppContext("test");
    MessageStore store = MessageStore.getInstance();
    store.removeFile("pmd.A");
    PmdMessage m = PmdMessage.create("pmd.A", "Violation: UnusedLocalVariable (priority 3) Avoid unused local variables such as 'x'.\n at pmd.A:5",
        5, 9, true);
    assertEquals("UnusedLocalVariable", m.getCategory());
    assertEquals(3, m.getWeight());
    assertEquals("Avoid unused local variables such as 'x'.", m.getMessage());
    assertEquals(1, store.getMessages("pmd.A").size());
    PmdMessage copy = PmdMessage.fromRecord(m.serialize());
    assertEquals("UnusedLocalVariable", copy.getCategory());
    assertEquals(5, copy.getLineNumber());
    // a rule rated irrelevant is not stored when asked to skip it
    store.getIgnoredNames().add("EmptyCatchBlock");
    PmdMessage.create("pmd.A", "Violation: EmptyCatchBlock (priority 2) Avoid empty catch blocks", 7, 1, true);
    store.getIgnoredNames().remove("EmptyCatchBlock");
    assertEquals(1, store.getMessages("pmd.A").size());
    store.removeFile("pmd.A");
    assertNull(store.getMessages("pmd.A"));
  }
}
