/*
 * Action that starts a VSS get-latest for a source node. It opens the VSS operation, prepares a
 * progress dialog shown after a delay of 200, and hands the work to a GetLatestVersionThread,
 * which ends the operation. A shift-click asks for a tool-window refresh when it finishes.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GetLatestVersionListener implements ActionListener
{
	final SourceFile node;
	GetLatestVersionListener(SourceFile node) {this.node = node;}
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		VssCommands.beginOperation(node);
		
		final ProgressDialog2 progress = new ProgressDialog2(AppContext.getFrame(), "SourceSafe", true);
		if (this.node.isRoot())
			progress.setMessage("Getting latest version of everything in source folder");
		else
			progress.setMessage("Getting latest version of " + this.node.getQualifiedName());
		progress.showAfter(200);
		
		final boolean showDone = SwingUtils.isShiftPressed(ev);
		
		Thread thread = new GetLatestVersionThread(this, progress, showDone);
		thread.setName("SS::getLatestVersion");
		thread.start();
	}
}
