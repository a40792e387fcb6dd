/*
 * Opens the clicked node's own file in the desktop file manager, not its parent folder.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenFileListener4 implements ActionListener
{
	final NodeMouseMenu owner;
	OpenFileListener4(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		DesktopUtils.openInFileManager( owner.node.getFile() );
	}
}
