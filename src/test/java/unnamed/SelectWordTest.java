package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import javax.swing.JTextPane;
import org.junit.jupiter.api.Test;

class SelectWordTest {

  /** Double-click ("select-word") selects the identifier at the caret, or the number there. */
  @Test
  void selectsIdentifierOrNumberAtCaret() {
    JTextPane pane = new JTextPane();
    pane.setText("x = 12.5 + foo_bar2;");
    SelectWordAction a = new SelectWordAction();
    pane.setCaretPosition(pane.getText().indexOf("bar"));
    a.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, "select-word"));
    assertEquals("foo_bar2", pane.getSelectedText());
    pane.setCaretPosition(pane.getText().indexOf("5 "));
    a.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, "select-word"));
    assertEquals("12.5", pane.getSelectedText());
  }

  /** On the first letter of an identifier that is not at offset 0, the whole identifier is selected. */
  @Test
  void selectsWholeIdentifierFromItsFirstLetter() {
    JTextPane pane = new JTextPane();
    pane.setText("int x1 = 0;");
    pane.setCaretPosition(4);
    new SelectWordAction().actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, "select-word"));
    assertEquals("x1", pane.getSelectedText());
  }
}
