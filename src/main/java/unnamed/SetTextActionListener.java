/*
 * Writes a fixed value, as text, into a text component on each action; "" + value turns null into
 * the text "null", and other component types are left unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

final class SetTextActionListener implements ActionListener {
  final JComponent compo;
  final Object value;
  
  SetTextActionListener(final JComponent compo, final Object value) {
    super();
    this.compo = compo;
    this.value = value;
  }
  
  @Override
  public void actionPerformed(final ActionEvent e) {
    if (this.compo instanceof JTextComponent) {
      ((JTextComponent)this.compo).setText("" + this.value);
    }
  }
}
