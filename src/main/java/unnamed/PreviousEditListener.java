/*
 * Menu action that asks the editor's navigation history to jump to the previous edit position,
 * doing nothing while no source is open.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the editor to the previous edit position.
 */
class PreviousEditListener implements ActionListener {

	final LinePanel owner;

	PreviousEditListener(LinePanel owner){
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ( owner.editor.getCurrentSource() != null){
			owner.editor.getNavigationHistory().jumpToPreviousEdit();
		}
	}
};
