/*
 * If the target's dependency data is stale, refreshes it first. Then opens a plain-text search
 * over the target plus every file that uses it, with the search field preset.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

class FindUsagesTask implements Runnable {
	final FindUsagesListener listener;

	FindUsagesTask(FindUsagesListener listener) {
		this.listener = listener;
	}

	public void run() {
		if (!listener.target.dependencies.isUpToDate()) {
			Thread thr = SourceParseTasks.startDependencyDetection(Arrays.asList(listener.target), false);
			thr.start();
			try {
				// Waits at most six minutes; on timeout it goes on with whatever usedBy data is
				// present.
				thr.join(TimeUnit.MINUTES.toMillis(6));
			} catch (InterruptedException ex) {
				throw new RuntimeException(ex);
			}
		}
		// The count shown in the title leaves out the target itself.
		int numDeps = listener.target.dependencies.getUsedBy().size();
		List<SourceFile> searchable = new ArrayList<SourceFile>();
		searchable.add(listener.target);
		searchable.addAll(listener.target.dependencies.getUsedBy());
		Settings.getGlobalProperties().setProperty("SearchTool_searchTF", listener.text);
		Settings.getGlobalProperties().setBoolean("SearchTool_regex", false);
		new SearchDialog(searchable, false, "Search in classes Using " + listener.target.getLabel() + " (count: " + numDeps + ")");
	}
}
