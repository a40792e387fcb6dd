/*
 * Opens a packages dialog over the main frame for the files selected in the menu.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenNewWindowListener implements ActionListener
{
	final NodeMouseMenu owner;
	OpenNewWindowListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		new PackagesDialog( this.owner.selectedFiles, AppContext.getMainFrame() );
	}
}
