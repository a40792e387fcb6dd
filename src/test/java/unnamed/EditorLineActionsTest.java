package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;

/** The source editor's line keys, bound by its editor kit: uncomment, unindent by one tab. */
class EditorLineActionsTest {

  static String press(JEditorPane pane, KeyStroke key) {
    Object name = pane.getInputMap(JComponent.WHEN_FOCUSED).get(key);
    pane.getActionMap().get(name).actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, ""));
    return pane.getText();
  }

  @Test
  void uncommentsAndUnindentsTheSelectedLines() throws Exception {
    ModalDialogs.onEdt(() -> {
      JEditorPane pane = new JEditorPane();
      pane.setEditorKit(new EditorKit());
      pane.setText("//a\n//\t\tb\n  //c");
      pane.select(0, 8);
      assertEquals("a\n\t\tb\n  //c", press(pane, KeyboardShortcuts.uncommentLinesKey));
      pane.select(0, pane.getText().length());
      assertEquals("a\n\tb\n  //c", press(pane, KeyboardShortcuts.unindentLinesAltKey));
      // a read-only editor is left as it is
      pane.setEditable(false);
      pane.select(0, pane.getText().length());
      assertEquals("a\n\tb\n  //c", press(pane, KeyboardShortcuts.unindentLinesAltKey));
    });
  }
}
