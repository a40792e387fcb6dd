package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

class UpArrowFocusAdapter extends KeyAdapter {
  final ParamDialog dialog;
  final JComponent field;
  
  UpArrowFocusAdapter(final ParamDialog dialog, final JComponent field) {
    super();
    this.dialog = dialog;
    this.field = field;
  }
  
  @Override
  public final void keyPressed(final KeyEvent e) {
    // Up moves focus to the field and selects its text so typing replaces
    // it.
    if (e.getKeyCode() == KeyEvent.VK_UP) {
      this.field.requestFocus();
      if (this.field instanceof JTextComponent) {
        ((JTextComponent)this.field).selectAll();
      }
    }
  }
}
