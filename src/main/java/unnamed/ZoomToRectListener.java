/*
 * Menu handler that sets the axes bounds to the stored rect with both setBounds flags true, after
 * clearing stale status text. The panel then repaints in the new view.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;

class ZoomToRectListener implements ActionListener {
    final Rectangle2D rect;
    final PlotPanel canvas;

    ZoomToRectListener(PlotPanel canvas, Rectangle2D rect) {
        this.canvas = canvas;
        this.rect = rect;
    }

    @Override public void actionPerformed(ActionEvent e) {
        canvas.statusText = null;  // remove stale warning message
        canvas.axes.setBounds(rect, true, true);
        canvas.repaint();
    }
}
