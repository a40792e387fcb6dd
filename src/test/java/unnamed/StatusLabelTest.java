package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class StatusLabelTest {

  @Test
  void showsMessagesFromAnyThreadAndKeepsThirtyInHistory() throws Exception {
    StatusLabel label = new StatusLabel();
    // off the event thread the message is queued
    label.showMessage("compiled", true, StatusLabel.crossIcon);
    EventQueue.invokeAndWait(() -> { });
    assertEquals("compiled", label.getText());
    assertEquals(StatusLabel.crossIcon, label.getIcon());
    for (int i = 0; i < 40; i++) label.showMessage("m" + i, true, null);
    label.showMessage("not kept", false, null);
    EventQueue.invokeAndWait(() -> { });
    assertEquals(30, label.history.size());
    assertEquals("m39", ((StatusEntry) label.history.get(29)).message);
    assertEquals("not kept", label.getText());
    // an empty message clears the text and icon but keeps the history
    label.showMessage("", true, null);
    EventQueue.invokeAndWait(() -> { });
    assertEquals("", label.getText());
    assertNull(label.getToolTipText());
    assertEquals(30, label.history.size());
  }
}
