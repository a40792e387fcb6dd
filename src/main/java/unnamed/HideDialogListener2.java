/*
 * On any action, removes the owner's toolPanel from its components collection and then hides it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideDialogListener2 implements ActionListener {
	final MainFrame2 owner;
	
	HideDialogListener2(MainFrame2 pf) { this.owner = pf; }
	
	@Override
    public void actionPerformed(ActionEvent e) {
		owner.components.remove(owner.toolPanel);
		owner.toolPanel.setVisible(false);
	}
}
