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
		// The cast selects the String overload of removeSource and passes null.
		owner.removeSource((String) null);
	}
}
