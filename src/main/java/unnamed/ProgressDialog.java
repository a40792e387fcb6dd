/*
 * Progress dialog that drives its bar from a daemon java.util.Timer. Indeterminate mode spins the
 * bar and, through DurationTask, shows the elapsed time; determinate mode runs ProgressStart and
 * then ProgressTimerTask with the given span. closeAndTerminate stops the timer before closing.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.Timer;

import java.awt.Window;

public class ProgressDialog extends ProgressDialog2 {
	/**
	 * Set when the dialog is constructed, so the elapsed time shown counts from creation, not from
	 * startProgress.
	 */
	final long startTime2 = System.currentTimeMillis();
	/**
	 * A daemon timer thread does not keep the JVM alive after the application's other threads end.
	 */
	private final Timer timer = new Timer("ProgressModalDialog_Timer", true);

	public ProgressDialog(final Window frame, final String title, final boolean withButtons) {
		super(frame, title, withButtons);

		this.setSize(400, 111);

	}

	public void startProgress(final long milliSecondsForProgressBar, final boolean determinate) {
		// The first duration text appears after 5 seconds and then every second; the determinate
		// task starts after 1 second and repeats every 500 ms.
		if (!determinate) {
			Runnable progressSetup = new IndeterminateTask(this);
			EventQueue.invokeLater(progressSetup);
			DurationTask task = new DurationTask(this);
			timer.scheduleAtFixedRate(task, 5000, 1000);
		} else {
			EventQueue.invokeLater(new ProgressStart(this));
			ProgressTimerTask task = new ProgressTimerTask(this, milliSecondsForProgressBar);
			timer.scheduleAtFixedRate(task, 1000, 500);
		}
	}

	@Override
	public void closeAndTerminate() {
		// Cancelling first stops further ticks from queuing updates; a cancelled Timer throws
		// IllegalStateException if startProgress schedules on it again.
		timer.cancel();
		super.closeAndTerminate();
	}
}
