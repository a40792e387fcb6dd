/*
 * Passes each value change of an alpha slider to the swatch panel's setAlpha, reaching the panel
 * through the owner field of the mouse listener that created the slider.
 */
package unnamed;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AlphaSliderListener2 implements ChangeListener {
    
    final JSlider slider;
    final SwatchMouseListener2 owner;
    
    AlphaSliderListener2(SwatchMouseListener2 owner, JSlider slider) {
        this.owner = owner;
        this.slider = slider;
    }
    
    @Override
    public final void stateChanged(ChangeEvent e) {
        owner.owner.setAlpha(slider.getValue());
    }
    
}
