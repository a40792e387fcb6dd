package unnamed;

import java.util.Iterator;

class CopyNewerTask implements Runnable
{

	CopyNewerTask(NewerInDestPrompt newerindestprompt)
	{
		super();
		task = newerindestprompt;
	}


	@Override
	public void run()
	{
		double bytes = 0.0D;
		for (Iterator iterator = task.newerFiles.iterator(); iterator.hasNext();)
		{
			SyncPair pair = (SyncPair) iterator.next();
			// Passes targetFile first and sourceFile second, the same order CopyToSourceTask uses
			// for its destination and source files.
			bytes += task.window.copyFile(pair.targetFile, pair.sourceFile);
		}

		task.window.log((new StringBuilder()).append("copied ").append(task.newerFiles.size())
				.append(" newer dest files to source, ").append(FolderSync.formatSize(bytes)).toString(), false);
	}


	final NewerInDestPrompt task;
}
