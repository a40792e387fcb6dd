/*
 * Timer job that queues a DurationUpdater on the AWT event thread on every tick, since Swing
 * components must be touched there.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.TimerTask;

class DurationTask extends TimerTask {
	final ProgressDialog dialog;

	DurationTask(final ProgressDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		Runnable durationSetup = new DurationUpdater(this);
		EventQueue.invokeLater(durationSetup);
	}

}
