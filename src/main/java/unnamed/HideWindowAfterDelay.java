/*
 * Thread that waits delayMs and then hides the window; an interrupt only ends the wait early, and
 * the window is still hidden.
 */
package unnamed;

import javax.swing.JWindow;

final class HideWindowAfterDelay extends Thread
{
	final long delayMs;
	final JWindow window;
	HideWindowAfterDelay(long delayMs, JWindow window) {
	    this.delayMs = delayMs;
	    this.window = window;
	}

	@Override
	public void run() {
		try {
	    	Thread.sleep(delayMs);
	    } catch (InterruptedException ignored) {}
	    window.setVisible(false);
	}
}
