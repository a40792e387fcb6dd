/*
 * Repaints the text field whenever it gains or loses focus, so anything its painting derives from
 * focus is redrawn at once.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

final class RepaintOnFocusListener extends FocusAdapter {

    final JTextField _field;

    RepaintOnFocusListener(JTextField field) {
        this._field = field;
    }

    public final void focusGained(FocusEvent e) {
        _field.repaint();
    }

    public final void focusLost(FocusEvent e) {
        _field.repaint();
    }
}
