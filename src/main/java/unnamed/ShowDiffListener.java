package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDiffListener implements ActionListener
{
	final NodeMouseMenu owner;
	ShowDiffListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		AppContext.getProjectWindow().sourcesPanel.clearSelection();
		// Reports unused files under the clicked node into the Files tab.
		FileTreeUtils.reportUnusedFiles( owner.node, AppContext.getMainFrame().getOutputTabs().getFilesOutput().document );
	}
}
