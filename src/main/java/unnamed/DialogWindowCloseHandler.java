package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window-close events run the same cleanup as cancel: saving geometry and detaching listeners.
 */
class DialogWindowCloseHandler extends WindowAdapter {
    final JavaDocDialog dialog;

    DialogWindowCloseHandler(JavaDocDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        dialog.cleanup();
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.cleanup();
    }
}
