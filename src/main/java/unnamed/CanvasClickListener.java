/*
 * A click on empty canvas focuses the content panel and clears the selection; refreshSelection
 * then resets the borders.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CanvasClickListener extends MouseAdapter {

    final MainFrame2 frame;

    CanvasClickListener(MainFrame2 frame) {
        this.frame=frame;
    }
    
    @Override
    public final void mouseClicked(MouseEvent e) {
        // Shift-click keeps the current selection.
        if (e.isShiftDown()) {
            return;
        }
        frame.contentPanel.requestFocus();
        frame.selection.clear();
        frame.refreshSelection();
    }
}
