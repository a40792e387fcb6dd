/*
 * Keeps a PaintStyle's stroke width in step with a number spinner and repaints the plot panel on
 * every change.
 */
package unnamed;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SpinnerChangeListener implements ChangeListener {
    final SpinnerNumberModel spinnerModel;
    final PaintStyle target;
    final PlotPanel view;
    final StylePanel owner;

    SpinnerChangeListener(StylePanel f, SpinnerNumberModel model, PaintStyle style, PlotPanel panel) {
        owner = f;
        spinnerModel = model;
        target = style;
        view = panel;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        // Parsing the value's text accepts any Number type the model holds.
        target.strokeWidth = Double.parseDouble("" + spinnerModel.getValue());
        view.repaint();
    }
}
