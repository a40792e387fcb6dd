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
		// Rescans the clicked node: sources below it whose file is gone leave the tree.
		owner.panel.removeSource(owner.node);
	}
}
