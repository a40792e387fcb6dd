/*
 * Deletes each listed name from the remote directory. Because the delete sits in the for-update
 * clause, each file's detail log line is written just before that same file is removed.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;
import java.util.List;

class DeleteFilesTask implements Runnable
{

	DeleteFilesTask(OnlyInDestPrompt onlyindestprompt, List list)
	{
		super();
		task = onlyindestprompt;
		files = list;
	}


	@Override
	public void run()
	{
		File file;
		for (Iterator iterator = files.iterator(); iterator.hasNext(); file.delete())
		{
			String filename = (String) iterator.next();
			file = new File(task.window.settings.getRemoteDir(), filename);
			task.window.log("deleting " + file, true);
		}

	}


	final List files;
	final OnlyInDestPrompt task;
}
