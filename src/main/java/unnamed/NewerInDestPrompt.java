/*
 * Asks the user what to do with files that are newer in the destination, then carries out the
 * choice on the sync window. Each answer ends by clearing the window's paused flag; cancel and
 * closing the dialog also set the cancelled flag. "Copy to source" submits a CopyNewerTask built
 * from this prompt's list. "Choose for each" opens the window's per-file dialog.
 */
package unnamed;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

class NewerInDestPrompt implements Runnable
{

	final SyncDialog window;
	final List newerFiles;


	NewerInDestPrompt(SyncDialog window, List newerFiles)
	{
		this.window = window;
		this.newerFiles = newerFiles;
	}


	@Override
	public void run()
	{
		String[] options = { "Copy to source (overwrite)", "Do nothing", "Choose for each", "Cancel" };
		String defaultOption = options[0];
		// The result indexes options: 0 copies, 1 does nothing, 2 chooses per file and 3 cancels.
		// Closing the dialog gives -1, which is handled as cancel.
		int result = JOptionPane.showOptionDialog(window,
				SwingUtils.createMessageText("There are " + newerFiles.size() + " files newer in destination:\n"
						+ SyncDialog.describeNewerFiles(newerFiles, 20) + "\n\nWhat do you want to do ?",
						new JComponent[0]),
				"Files newer in destination", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
				options, defaultOption);
		if (result == 3 || result == JOptionPane.CLOSED_OPTION)
		{
			window.logError("  choosed action:  cancel");
			window.setCancelled(true);
			window.setPaused(false);
		} else if (result == 1)
		{
			window.logError("  choosed action:  do nothing");
			window.setPaused(false);
		} else if (result == 2)
		{
			window.logError("  choosed action:  select action for each");
			// The sync stays paused until showNewerInDestinationDialog returns, because
			// setPaused(false) runs only afterwards.
			window.showNewerInDestinationDialog(newerFiles);
			window.setPaused(false);
		} else if (result == 0)
		{
			window.logError("  choosed action:  copy to source");
			// The copy is only submitted here, so unpausing does not wait for the copying to
			// finish.
			window.submitTask(new CopyNewerTask(this));
			window.setPaused(false);
		}
	}
}
