/*
 * Close button handler that hides the Javadoc finder dialog, which ends the modal setVisible call
 * in its constructor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener implements ActionListener {
    final JavadocFinderDialog dialog;

    CloseButtonListener(JavadocFinderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.setVisible(false);
    }
}
