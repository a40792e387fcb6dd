/*
 * Sets mouseMode so that later drags wider than 2 px call applyRegion with the rubber-band rect on
 * release.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectModeListener implements ActionListener {
    final PlotPanel canvas;

    SelectModeListener(PlotPanel canvas) {
        this.canvas = canvas;
    }

    @Override public void actionPerformed(ActionEvent e) {
        canvas.mouseMode = InteractionMode.Select;
    }
}
