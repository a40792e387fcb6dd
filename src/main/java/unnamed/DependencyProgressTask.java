/*
 * Builds the non-modal progress dialog for dependency detection and puts it in slot 0 of a shared
 * one-element array, so code running after this task can read the dialog from there.
 */
package unnamed;

import java.util.List;

final class DependencyProgressTask implements Runnable {
	private final ProgressDialog2[] progressFrameProxy;
	private final List sources;

	DependencyProgressTask(final ProgressDialog2[] progressFrameProxy,
			final List sources) {
		this.progressFrameProxy=progressFrameProxy;
		this.sources=sources;
	}

	@Override
	public void run() {
		progressFrameProxy[0]=new ProgressDialog2(AppContext.getMainFrame(), "Detecting dependencies of " + sources.size() + " sources",false);
		progressFrameProxy[0].disableTerminateOffer();
	}
}
