/*
 * Runnable that walks one directory a level deeper through FolderSync.walkParallel on the shared
 * pool, then counts down doneLatch.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

final class DirWalkTask implements Runnable {
	final AtomicLong activeCount;
	final File dir;
	final DirVisitor visitor;
	final int depth;
	final ExecutorService pool;
	final CountDownLatch doneLatch;

	DirWalkTask(AtomicLong activeCount, File dir, DirVisitor visitor, int depth, ExecutorService pool, CountDownLatch doneLatch) {
		this.activeCount = activeCount;
		this.dir         = dir;  
		this.visitor     = visitor;
		this.depth       = depth;
		this.pool        = pool;
		this.doneLatch   = doneLatch;
	}
	
	@Override
	public void run() {
		// The shared counter stays raised for the whole walk and drops only after the latch is
		// released.
		activeCount.incrementAndGet();
		FolderSync.walkParallel(dir, visitor, depth + 1, pool, activeCount);
		doneLatch.countDown();
		activeCount.decrementAndGet();
	}
}
