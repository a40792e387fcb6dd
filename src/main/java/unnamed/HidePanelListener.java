/*
 * Hides the sources panel's search bar and leaves the search field's text as it is.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HidePanelListener implements ActionListener
{
	final SourcesPanel owner;
	HidePanelListener(final SourcesPanel owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		owner.searchBar.setVisible( false );
	}
}
