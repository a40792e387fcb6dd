/*
 * Passes the explorer's selected backup to the menu's diff view; with nothing selected, the click
 * does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class UseSelectedBackupListener implements ActionListener
{
	final BackupsExplorerFrame dialog;
	final UseBackupListener owner;
	UseSelectedBackupListener(final UseBackupListener owner, final BackupsExplorerFrame dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		final File backupFile = dialog.getSelectedBackup();
		if( backupFile == null )
			return;
		owner.owner.showDiff( backupFile );
	}
}
