/*
 * Opens the plot panel's data editor through showDataEditor, leaving the view bounds unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetViewAction2 extends AbstractAction {
    final PlotPanel canvas;

    ResetViewAction2(PlotPanel owner) {
        this.canvas = owner;
    }

    @Override public void actionPerformed(ActionEvent e) {
        canvas.showDataEditor();
    }
}
