/*
 * Builds a sources dependency matrix for the selected files plus every file they use or are used
 * by, after checking that all their dependencies are current.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

class SourceDepsListener implements ActionListener
{
	final NodeMouseMenu owner;
	SourceDepsListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		AppContext.getProjectWindow().sourcesPanel.clearSelection();
		// The loop below reads each file's dependencies, so stale dependencies stop the action
		// with a refresh hint first.
		if( !SourceAnalysis.allHaveDependencies( owner.selectedFiles ) )
		{
			JOptionPane.showMessageDialog( null,
			"Some dependencies are not actual, please refresh (F9).", "Can't collect dependencies", JOptionPane.ERROR_MESSAGE );
			return;
		}
		
		final List files = new ArrayList();
		for( Iterator i = owner.selectedFiles.iterator(); i.hasNext(); )
		{
			final SourceFile f = (SourceFile) i.next();
			files.add( f );
			CollectionUtils.addAllMissing( files, f.dependencies.getUses() );
			CollectionUtils.addAllMissing( files, f.dependencies.getUsedBy() );
		}

		// Passes true here, where the package variant passes false.
		final UsageProject usageProject = new UsageProject( files, true );
		new UsageMatrixDialog( usageProject, "Sources dependencies of node " + owner.node.getPackageName() + " (+deps) of project " + AppContext.getProject().getProjectName() );
	}
}
