/*
 * Action listener tied to one completion dialog, whose whole effect is handed to that dialog's
 * cancel handling.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadAction implements ActionListener {

    final AttributeCompletionDialog DialogRef;
    
    ReloadAction(final AttributeCompletionDialog D) {
        DialogRef = D;
    }

    /**
     * Reload only calls cancel() on the dialog.
     */
    @Override
	public void actionPerformed(final ActionEvent ev) {
        DialogRef.cancel();
    }

}
