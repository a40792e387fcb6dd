/*
 * When run, adds the given flavor listener to the system clipboard, but only if the application
 * context is available and its clipboard monitor toggle is selected.
 */
package unnamed;

import java.awt.Toolkit;

class ClipboardWatcher implements Runnable {
    ClipboardWatcher(final Clipboard2 listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        if( !AppContext.isAvailable() )
            return;

        if( !AppContext.getInstance().clipboardMonitorToggle.isSelected() )
            return;

        Toolkit.getDefaultToolkit().getSystemClipboard().addFlavorListener(listener);
    }
    final Clipboard2  listener;
}
