/*
 * Shows the plot panel's options button only while the mouse is in the top-right strip the button
 * covers. There the button is placed 5 px from the right edge and 2 px down.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class ToolbarHoverListener implements MouseMotionListener {
    final PlotPanel canvas;

    ToolbarHoverListener(PlotPanel owner) {
        this.canvas = owner;
    }

    @Override public final void mouseDragged(MouseEvent e) { }

    @Override public final void mouseMoved(MouseEvent e) {
        // In a 600 px wide panel with a 60 px wide button, x must exceed 535 and y must be less
        // than the button's height.
        boolean visible = (
            e.getPoint().getY() < canvas.optionsButton.getHeight()
            && e.getPoint().getX() > canvas.getWidth() - canvas.optionsButton.getWidth() - 5
        );
        if (visible) {
            canvas.optionsButton.setLocation(
                canvas.getWidth() - canvas.optionsButton.getWidth() - 5,
                2
            );
        } else {
            // Outside the strip, focus goes back to the panel and the button is hidden.
            canvas.requestFocus();
        }
        canvas.optionsButton.setVisible(visible);
    }
}
