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
		// Selects the clicked node's package name in the tool panel.
		AppContext.getProjectWindow().getToolPanel().setSelectedName( this.owner.node.getPackageName() );
	}
}
