/*
 * Zooms the axes about the mouse point by a fixed step on each wheel event. The panel repaints
 * even when the zoom fails.
 */
package unnamed;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class ZoomWheelListener implements MouseWheelListener {
    final PlotPanel canvas;

    ZoomWheelListener(PlotPanel canvas) {
        this.canvas = canvas;
    }

    @Override public final void mouseWheelMoved(MouseWheelEvent e) {
        double factor = 1.1;
        if (e.getWheelRotation() < 0) {
            // A negative rotation uses 1/1.1, about 0.909, and any other uses 1.1, so one step
            // each way restores the scale.
            factor = 1/factor;
        }
        try {
            // Holding Alt clears the first flag and holding Shift clears the second.
            canvas.axes.zoomAt(
                e.getPoint(),
                factor,
                !e.isAltDown(),
                !e.isShiftDown()
            );
        } catch(Exception ex) {
            // A failed zoom shows its message as status text instead of escaping the listener.
            canvas.statusText = "ERROR: "+ex.getMessage();
            ex.printStackTrace();
        }
        canvas.repaint();
    }
}
