/*
 * Timer task that repaints the frame's panel only while the frame is visible, then always calls
 * refreshAll.
 */
package unnamed;

import java.util.TimerTask;

class RepaintTask extends TimerTask {
	final WatchFrame frame;

	RepaintTask(WatchFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void run() {
		if (frame.isVisible()) {
			frame.panel.repaint();
		}
		frame.refreshAll();
	}
}
