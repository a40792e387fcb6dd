/*
 * Forwards each action event to the owner panel's update, so any source it is attached to
 * refreshes the form.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that triggers a form update.
 */
class FormActionListener implements ActionListener {

    final KeyOptionsPanel owner;

    FormActionListener(KeyOptionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event itself is ignored, so every source triggers the same refresh.
        owner.update();
    }
}
