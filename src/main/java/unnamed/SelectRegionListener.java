/*
 * Passes the stored rect to applyRegion with the action's Shift state, after clearing stale status
 * text. The panel then repaints so the selection shows.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;

class SelectRegionListener implements ActionListener {
    final Rectangle2D rect;
    final PlotPanel canvas;

    SelectRegionListener(PlotPanel canvas, Rectangle2D rect) {
        this.canvas = canvas;
        this.rect = rect;
    }

    @Override public void actionPerformed(ActionEvent e) {
        canvas.statusText = null;  // remove stale warning message
        canvas.applyRegion(rect, SwingUtils.isShiftPressed(e));
        canvas.repaint();
    }
}
