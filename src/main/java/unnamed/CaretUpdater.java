/*
 * Repaints the host pane's old caret row when the caret has moved to another line, then stores the
 * new caret rectangle in the host.
 */
package unnamed;

import java.awt.Rectangle;

import javax.swing.text.BadLocationException;

class CaretUpdater implements Runnable {
    final CaretHost host;

    CaretUpdater(final CaretHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        // With no stored rectangle there is no old row to clear, so nothing is repainted or
        // stored.
        if (this.host.caretRect == null) {
            return;
        }
        try {
            final int pos = this.host.textPane.getCaretPosition();
            final Rectangle p = this.host.textPane.modelToView(pos);
            // Only a change of row (y) counts; moving along the same line keeps the stored
            // rectangle.
            if (this.host.caretRect.y != p.y) {
                this.host.textPane.repaint(0, this.host.caretRect.y, this.host.textPane.getWidth(), this.host.caretRect.height);
                this.host.caretRect = p;
            }
        }
        catch (BadLocationException ex) {}
    }
}
