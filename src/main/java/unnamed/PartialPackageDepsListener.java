/*
 * Shows a package dependency matrix built from the selected files alone. It adds none of their
 * uses or users and does not check that dependencies are current.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PartialPackageDepsListener implements ActionListener
{
	final NodeMouseMenu owner;
	PartialPackageDepsListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		AppContext.getProjectWindow().sourcesPanel.clearSelection();
		final UsageProject	project = new UsageProject( owner.selectedFiles, false );
		new UsageMatrixDialog( project, "PARTIAL Packages dependencies within " + owner.node.getPackageName() + " of project " + AppContext.getProject().getProjectName() );
	}
}
