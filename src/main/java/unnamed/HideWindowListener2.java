/*
 * Hides the given window when an action fires but does not dispose it, so it can be shown again.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JWindow;

final class HideWindowListener2 implements ActionListener {

    final JWindow window;

    HideWindowListener2(JWindow window) {
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.setVisible(false);
    }
}
