/*
 * Repaints the panel's parent on every slider change, so the rotation chosen in ShapePanel's popup
 * slider shows at once.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PanelSliderListener implements ChangeListener {
    final ShapePanel panel;
    
    PanelSliderListener(ShapePanel ps) {
        this.panel=ps;
    }
    
    @Override
    public final void stateChanged(ChangeEvent ce) {
        
        panel.getParent().repaint();
    }
}
