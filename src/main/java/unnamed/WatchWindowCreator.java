/*
 * Creates a watch's progress dialog on a new JFrame, stores it in windows[0] for the caller, and
 * disables its terminate offer.
 */
package unnamed;

import javax.swing.JFrame;

class WatchWindowCreator implements Runnable {
	final ProgressDialog2 windows[];
	final FileWatcher watch;
	final WatchFrame frame;

	WatchWindowCreator(WatchFrame frame, ProgressDialog2 windows[],
			FileWatcher watch) {
		this.frame = frame;
		this.windows = windows;
		this.watch = watch;
	}

	public void run() {
		windows[0] = new ProgressDialog2(new JFrame(), "" + watch.label, false);
		windows[0].disableTerminateOffer();
	}
}
