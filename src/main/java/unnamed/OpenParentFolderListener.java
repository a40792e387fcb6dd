/*
 * Opens the folder that contains the clicked node's file in the desktop file manager.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenParentFolderListener implements ActionListener
{
	final NodeMouseMenu owner;
	OpenParentFolderListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		DesktopUtils.openInFileManager( owner.node.getFile().getParentFile() );
	}
}
