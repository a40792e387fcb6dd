package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvokeNodeListener implements ActionListener
{
	final NodeMouseMenu owner;
	InvokeNodeListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		// Removes the clicked node from the menu's panel.
		owner.panel.removeSource(owner.node);
	}
}
