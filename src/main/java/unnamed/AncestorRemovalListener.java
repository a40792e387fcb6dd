package unnamed;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Listens when the container panel is removed and stops animation
 */
class AncestorRemovalListener implements AncestorListener {

    final BackgroundPanel owner;

    AncestorRemovalListener(BackgroundPanel owner) {
        this.owner = owner;
    }

    public final void ancestorMoved(AncestorEvent event) {
    }

    public final void ancestorAdded(AncestorEvent event) {
    }

    /**
     * This also fires when the panel or an ancestor is hidden, not only removed, so hiding stops
     * the animation as well.
     */
    public final void ancestorRemoved(AncestorEvent event) {
        // ensure that the timer thread stops
        owner.setAnimating(false);
    }
}
