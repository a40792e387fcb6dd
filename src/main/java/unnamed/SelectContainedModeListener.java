/*
 * Sets mouseMode so that later drags wider than 2 px call selectInRegion with the rubber-band rect
 * on release.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectContainedModeListener implements ActionListener {
    final PlotPanel canvas;

    SelectContainedModeListener(PlotPanel canvas) {
        this.canvas = canvas;
    }

    @Override public void actionPerformed(ActionEvent e) {
        canvas.mouseMode = InteractionMode.SelectFullyContained;
    }
}
