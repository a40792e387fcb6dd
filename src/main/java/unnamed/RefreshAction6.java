/*
 * Selects everything through the panel's selectAll, then repaints so the new selection shows.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction6 extends AbstractAction {
    final PlotPanel canvas;

    RefreshAction6(PlotPanel owner) {
        this.canvas = owner;
    }

    @Override public void actionPerformed(ActionEvent e) {
        canvas.selectAll();
        canvas.repaint();
    }
}
