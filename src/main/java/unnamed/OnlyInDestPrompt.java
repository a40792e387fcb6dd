package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Asks the user how to handle files that exist only in the destination. Each entry in files is a
 * name joined under both the destination and the source directory.
 */
class OnlyInDestPrompt implements Runnable
{

	final SyncDialog window;
	final Set files;


	OnlyInDestPrompt(SyncDialog window, Set files)
	{
		this.window = window;
		this.files = files;
	}


	@Override
	public void run()
	{
		String[] options = { "Do nothing", "Delete", "Copy to source", "Choose for each", "Cancel" };
		String defaultOption = options[0];
		// showOptionDialog returns the index of the chosen entry in options, so the checks below
		// depend on that array's order. Closing the dialog returns -1, which is handled as cancel.
		int result = JOptionPane.showOptionDialog(window,
				SwingUtils.createMessageText("There are " + files.size() + " files only in destination:\n"
						+ SyncDialog.describeDestOnlyFiles(files, window.settings.getRemoteDir(), 20)
						+ "\n\nWhat do you want to do ?", new JComponent[0]),
				"Files present only in destination", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, options, defaultOption);
		if (result == 4 || result == JOptionPane.CLOSED_OPTION)
		{
			window.logError("  choosed action:  cancel");
			window.setCancelled(true);
			window.setPaused(false);
		} else if (result == 0)
		{
			window.logError("  choosed action:  Do nothing");
			window.setPaused(false);
		} else if (result == 1)
		{
			window.logError("  choosed action: delete");
			List list = new ArrayList(files);
			// longest paths first, so that children are deleted before their parents
			Collections.sort(list, new LengthDescComparator(this));
			window.submitTask(new DeleteFilesTask(this, list));
			window.setPaused(false);
		} else if (result == 2)
		{
			window.logError("  choosed action: copy to source");
			List list = new ArrayList(files);
			// shortest paths first, so that parents are copied before their children
			Collections.sort(list, new LengthAscComparator(this));
			window.submitTask(new CopyToSourceTask(this, list));
			window.setPaused(false);
		} else if (result == 3)
		{
			window.logError("  choosed action:  select action for each");
			// Pairs each name with its source and destination file for the per-file dialog.
			List list = new ArrayList();
			Iterator iter = files.iterator();
			while (iter.hasNext())
			{
				String name = (String) iter.next();
				File destFile = new File(window.settings.getRemoteDir(), name);
				File sourceFile = new File(window.settings.getLocalDir(), name);
				list.add(new SyncPair(name, sourceFile, destFile));
			}
			window.showDestOnlyDialog(list);
			window.setPaused(false);
		}
	}
}
