/*
 * Closes the completion dialog from a button or menu action by clearing its filter flag, hiding
 * it, then saving its layout.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseAction implements ActionListener {

    final AttributeCompletionDialog DialogRef;
    
    CloseAction(final AttributeCompletionDialog D) {
        DialogRef = D;
    }

    @Override
	public void actionPerformed(final ActionEvent ev) {
        DialogRef.filterActive = false;
        DialogRef.setVisible(false);
        DialogRef.saveLayout();
    }
}
