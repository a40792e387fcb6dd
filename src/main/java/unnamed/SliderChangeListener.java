/*
 * Repaints the ArrowPanel's parent whenever any of its sliders moves, so the arrow is redrawn from
 * the new values.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderChangeListener implements ChangeListener {
    
    final ArrowPanel owner;

    SliderChangeListener(ArrowPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
         owner.getParent().repaint();
    }
}
