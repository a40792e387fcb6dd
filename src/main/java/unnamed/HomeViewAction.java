package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HomeViewAction extends AbstractAction {
    final PlotPanel canvas;

    HomeViewAction(PlotPanel owner) {
        this.canvas = owner;
    }

    @Override public void actionPerformed(ActionEvent e) {
        // Opens the floatable legend; the view itself is left untouched.
        canvas.showLegend();
    }
}
