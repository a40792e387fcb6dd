/*
 * Sets mouseMode so that a later drag wider than 2 px becomes the new axes bounds on release, with
 * both setBounds flags true.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomModeListener implements ActionListener {
    final PlotPanel canvas;

    ZoomModeListener(PlotPanel canvas) {
        this.canvas = canvas;
    }

    @Override public void actionPerformed(ActionEvent e) {
        canvas.mouseMode = InteractionMode.Zoom;
    }
}
