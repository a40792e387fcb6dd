/*
 * Collects each file the walk reports into a shared map, keyed by its slash path relative to
 * rootPath, and skips entries named .ts. finish logs the map size and releases doneLatch.
 */
package unnamed;

import java.io.File;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class DirListener implements DirVisitor {
	final String rootPath;
	final SyncDialog progress;
	final Map      destFiles;
	final CountDownLatch doneLatch;
	
	DirListener(String rootPath, SyncDialog progress, Map destFiles, CountDownLatch doneLatch) {
		this.rootPath  = rootPath;
		this.progress  = progress;
		this.destFiles = destFiles;
		this.doneLatch = doneLatch;
	}
	
	@Override
	public boolean accept(File f, int depth) {
		if (f.getName().equals(".ts")) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public void process(File dest) {
		String s = FileUtils.toSlashPath(dest);
		s = FileUtils.relativePath(rootPath, s);
		
		// An empty relative path is never stored, and each put first blocks while progress is
		// paused.
		if (!s.isEmpty()) {
			progress.waitWhilePaused();
			destFiles.put(s, dest);
		}
	}
	
	@Override
	public void finish() {
		progress.log("" + destFiles.size() + " dest files", false);
		doneLatch.countDown();
	}
}
