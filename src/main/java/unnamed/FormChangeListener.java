package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A change listener that triggers a form update.
 */
class FormChangeListener implements ChangeListener {

    final KeyOptionsPanel owner;

    FormChangeListener(KeyOptionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        // Every state change refreshes the whole form; the event itself is ignored.
        owner.update();
    }
}
