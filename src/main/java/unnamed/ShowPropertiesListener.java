/*
 * Opens the resources dialog for the project root and the clicked node's file. It also passes the
 * file of the tree's selected node when that node is a source file, and null otherwise.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class ShowPropertiesListener implements ActionListener
{
	final NodeMouseMenu owner;
	ShowPropertiesListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		final SourceNode selectedNode = AppContext.getProjectWindow().sourcesPanel.getSelectedNode();
		final File selectedDirectory = selectedNode instanceof SourceFile ? ((SourceFile)selectedNode).getFile() : null;
		new ResourcesDialog( AppContext.getMainFrame(), AppContext.getProject().getRootDir(), owner.node.getFile(), selectedDirectory );
	}
}
