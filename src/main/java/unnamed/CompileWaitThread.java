package unnamed;

import java.util.concurrent.Future;

/**
 * Task to wait for a compile job to be completed on a source file
 */

final class CompileWaitThread extends Thread {
	final Future future;
	final SourceFile target;
	final Runnable task;

	CompileWaitThread(final Future future, final SourceFile target, final Runnable task) {
		this.future = future;
		this.target = target;
		this.task = task;
	}

	public void run() {
		try {
			// Blocks until compilation ends. An exception is only printed, and the compiled state
			// below decides whether the task runs.
			future.get();
		} catch (final Exception e) {
			e.printStackTrace();
		}

		if (target.isCompiled() == false) {
			System.out.println("tRun: cannot execute, compilation failed");
			return;
		}

		task.run();
	}
}
