package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearFilterListener implements ActionListener
{
	final SourcesPanel owner;
	ClearFilterListener(final SourcesPanel owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		// Shows the search bar with an empty field.
		owner.showSearchText((String) null);
	}
}
