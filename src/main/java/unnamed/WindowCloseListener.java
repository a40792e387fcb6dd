/*
 * Window listener that passes both the closing and closed events to the dialog's onClose, which
 * tolerates being called twice.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
  final SwingTreeDebugBrowser dialog;

  WindowCloseListener(SwingTreeDebugBrowser dialog) {
    this.dialog = dialog;
  }

  public void windowClosing(WindowEvent e) {
    dialog.onClose();
  }

  public void windowClosed(WindowEvent e) {
    dialog.onClose();
  }
}
