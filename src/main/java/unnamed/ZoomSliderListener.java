/*
 * Maps the slider value to window opacity by dividing by 100, so 75 gives 0.75f. It runs on every
 * slider change, including each step of a drag.
 */
package unnamed;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ZoomSliderListener implements ChangeListener {

    final JSlider slider;

    final ZoomDialog owner;

    ZoomSliderListener(ZoomDialog owner, JSlider slider) {
        this.owner = owner;
        this.slider = slider;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        SwingUtils.setOpacity(owner.window, (float) (slider.getValue()
                / 100d));
    }
}
