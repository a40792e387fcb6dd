/*
 * Clears the sources panel's selection, then opens a node information dialog for the clicked node
 * over the main frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDialogListener2 implements ActionListener
{
	final NodeMouseMenu owner;
	OpenDialogListener2(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		AppContext.getProjectWindow().sourcesPanel.clearSelection();
		new NodeInfoDialog( AppContext.getMainFrame(), owner.node );
	}
}
