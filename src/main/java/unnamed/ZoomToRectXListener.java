/*
 * Menu handler that sets the axes bounds to the stored rect with only the first setBounds flag
 * true, after clearing stale status text. The panel then repaints.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;

class ZoomToRectXListener implements ActionListener {
    final Rectangle2D rect;
    final PlotPanel canvas;

    ZoomToRectXListener(PlotPanel canvas, Rectangle2D rect) {
        this.canvas = canvas;
        this.rect = rect;
    }

    @Override public void actionPerformed(ActionEvent e) {
        canvas.statusText = null;  // remove stale warning message
        canvas.axes.setBounds(rect, true, false);
        canvas.repaint();
    }
}
