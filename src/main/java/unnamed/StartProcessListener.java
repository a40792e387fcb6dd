/*
 * Marks the project window busy, clears the selection and starts dependency detection over the
 * selected files. The run is flagged when exactly one file is selected.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartProcessListener implements ActionListener
{
	final NodeMouseMenu owner;
	StartProcessListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		AppContext.getProjectWindow().setBusy( true );
		AppContext.getProjectWindow().sourcesPanel.clearSelection();
		SourceParseTasks.startDependencyDetection( owner.selectedFiles, owner.selectedFiles.size() == 1 ).start();
	}
	
	
}
