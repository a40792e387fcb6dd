package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectNodeListener implements ActionListener
{
	final NodeMouseMenu owner;
	SelectNodeListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		// Puts the clicked node's package name into the search field of the sources panel.
		AppContext.getProjectWindow().sourcesPanel.showSearchText( this.owner.node.getPackageName() );
	}
}
