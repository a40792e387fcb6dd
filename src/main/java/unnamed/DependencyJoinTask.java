/*
 * Starts a dependency-detection thread for the given sources, waits at most six minutes for it,
 * then runs the callback.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.TimeUnit;

final class DependencyJoinTask implements Runnable {
	final List sources;
	final Runnable callback;

	DependencyJoinTask(List l, Runnable r) {
		sources = l;
		callback = r;
	}

	@Override
	public void run() {
		Thread t = SourceParseTasks.startDependencyDetection(sources, false);
		t.start();
		try {
			t.join( TimeUnit.MINUTES.toMillis(6) );
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		// Reached after a timed-out join too, so detection may still be running when the callback
		// starts.
		callback.run();
	}
}
