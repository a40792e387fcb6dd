/*
 * Hides the given window and then releases its native resources when an action fires, such as a
 * button click.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseWindowListener implements ActionListener {

    final Window _window;

    CloseWindowListener(Window window) {
        _window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        _window.setVisible(false);
        _window.dispose();
    }
}
