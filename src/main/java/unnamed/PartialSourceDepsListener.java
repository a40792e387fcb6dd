/*
 * Works like the partial package matrix but passes the flag true, giving a sources matrix over
 * only the selected files with no dependency check.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PartialSourceDepsListener implements ActionListener
{
	final NodeMouseMenu owner;
	PartialSourceDepsListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		AppContext.getProjectWindow().sourcesPanel.clearSelection();
		final UsageProject	project = new UsageProject( owner.selectedFiles, true );
		new UsageMatrixDialog( project, "PARTIAL Sources dependencies within " + owner.node.getPackageName() + " of project " + AppContext.getProject().getProjectName() );
	}
}
