/*
 * Each click rebuilds the folder helper's popup and shows it just below the button. Once a folder
 * is configured, the button's tooltip is updated to show that folder.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

class FolderMenuAction
implements ActionListener
{
	final JButton button;
	final ProcessPanel owner;
	
	FolderMenuAction( ProcessPanel owner, JButton button ) {
		super();
		this.owner = owner;
		this.button = button;
	}

	public @Override void actionPerformed(ActionEvent evt)
	{
		JPopupMenu pop = SysInternals.buildMenu(this.button);
		pop.show(this.button, 0, this.button.getHeight());
		
		if(SysInternals.isConfigured())
			button.setToolTipText("Folder: " + SysInternals.getFolder());
	}
}
