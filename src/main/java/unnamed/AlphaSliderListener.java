/*
 * Reacts to each move of the alpha slider that SwatchMouseListener opens: every component in the
 * main frame's selection gets its background tinted with the slider value, then the selection is
 * refreshed.
 */
package unnamed;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AlphaSliderListener implements ChangeListener {
    final  JSlider slider;
    final SwatchMouseListener owner;
    
    AlphaSliderListener(SwatchMouseListener t,JSlider sl) {
        this.owner=t;
        this.slider=sl;
    }
    
    @Override
    public final void stateChanged(ChangeEvent ce) {
        for(final JComponent jc : (List<JComponent>) owner.swatch.owner.selection){
            MainFrame2.tintBackground(jc, slider.getValue());
        }
        owner.swatch.owner.refreshSelection();
        
    }
}
