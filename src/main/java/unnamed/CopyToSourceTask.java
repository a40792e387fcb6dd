/*
 * Copies each listed relative name from the remote directory to the local directory through
 * window.copyFile, sums the byte counts that calls return, and finally logs one summary line with
 * the number of names and the formatted total size.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;
import java.util.List;

class CopyToSourceTask implements Runnable
{

	CopyToSourceTask(OnlyInDestPrompt onlyindestprompt, List list)
	{
		super();
		task = onlyindestprompt;
		files = list;
	}


	@Override
	public void run()
	{
		double bytes = 0.0D;
		for (Iterator iterator = files.iterator(); iterator.hasNext();)
		{
			String filename = (String) iterator.next();
			File file = new File(task.window.settings.getRemoteDir(), filename);
			File file1 = new File(task.window.settings.getLocalDir(), filename);
			bytes += task.window.copyFile(file, file1);
		}

		task.window.log((new StringBuilder()).append("copied ").append(files.size()).append(" files, ")
				.append(FolderSync.formatSize(bytes)).toString(), false);
	}


	final List files;
	final OnlyInDestPrompt task;
}
