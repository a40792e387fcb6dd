/*
 * Clears the plot panel's drag state when the popup menu is cancelled or about to hide. The next
 * press then starts from no dragStart, no dragEnd and dragMode None.
 */
package unnamed;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupResetListener implements PopupMenuListener {
    final PlotPanel canvas;

    PopupResetListener(PlotPanel canvas) {
        this.canvas = canvas;
    }

    @Override public final void popupMenuCanceled(PopupMenuEvent e) {
        canvas.dragStart = null;
        canvas.dragEnd = null;
        canvas.dragMode = DragMode.None;
    }

    @Override public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        canvas.dragStart = null;
        canvas.dragEnd = null;
        canvas.dragMode = DragMode.None;
    }

    @Override public final void popupMenuWillBecomeVisible(PopupMenuEvent e) { }
}
