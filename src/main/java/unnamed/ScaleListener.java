/*
 * Applies the spinner value as a zoom percentage to the canvas transform.
 */
package unnamed;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ScaleListener implements ChangeListener {

    final ShapeWindow canvas;
    final SpinnerNumberModel scaleModel;

    ScaleListener(ShapeWindow canvas, SpinnerNumberModel scaleModel) {
        this.canvas = canvas;
        this.scaleModel = scaleModel;
    }  // end ScaleListener()

    @Override
    public final void stateChanged(ChangeEvent e) {
        // The value is read as a percent, so 150 gives a scale of 1.5. Parsing its string form
        // works for any Number the model holds.
        double scale = Double.parseDouble("" + scaleModel.getValue()) * 0.01;
        // Resetting first makes each scale replace the previous one; without it, choosing 150
        // twice would zoom to 2.25.
        canvas.transform.setToIdentity();
        canvas.transform.scale(scale, scale);
        canvas.repaint();
    }  // end stateChanged()

}
