/*
 * Opens a backups explorer and adds an orange button to it. Pressing the button compares the
 * explorer's selected backup with the clicked node through the menu's diff view.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class UseBackupListener implements ActionListener
{
	final NodeMouseMenu owner;
	UseBackupListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		final BackupsExplorerFrame d = new BackupsExplorerFrame( false, true );
		final JButton btnUse = new JButton("Use Selected Backup...");
		d.addToButtonBar( btnUse );
		btnUse.setBackground( Color.orange );
		btnUse.addActionListener( new UseSelectedBackupListener( this, d ) );
	}
}
