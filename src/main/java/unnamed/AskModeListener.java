/*
 * Switches the plot panel's mouseMode to Ask, so a later drawn region wider than 2 px opens the
 * region menu on release.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AskModeListener implements ActionListener {
    final PlotPanel canvas;

    AskModeListener(PlotPanel canvas) {
        this.canvas = canvas;
    }

    @Override public void actionPerformed(ActionEvent e) {
        canvas.mouseMode = InteractionMode.Ask;
    }
}
