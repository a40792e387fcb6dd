/*
 * On the Up key in a text area, moves focus to another editor and selects all of its text, but
 * only while the caret is on the area's first line, so Up still moves between the lines below.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

class TextAreaUpArrowAdapter extends KeyAdapter {
  final ParamDialog dialog;
  final JTextArea field;
  final JComponent edit;
  
  TextAreaUpArrowAdapter(final ParamDialog dialog, final JTextArea field, final JComponent edit) {
    super();
    this.dialog = dialog;
    this.field = field;
    this.edit = edit;
  }
  
  @Override
  public final void keyPressed(final KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_UP) {
      // only leave the text area when the caret is on its first line
      final int noChr = this.field.getText().indexOf(10);
      if (this.field.getCaretPosition() <= noChr || noChr < 0) {
        this.edit.requestFocus();
        if (this.edit instanceof JTextComponent) {
          ((JTextComponent)this.edit).selectAll();
        }
      }
    }
  }
}
