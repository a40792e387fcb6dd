/*
 * Sets the window's opacity for one fade step: step 0 gives 1.0, step 6 gives 0.5.
 */
package unnamed;

class FadeStep implements Runnable
{
    final FadeOutThread fader;
	final int step;

	FadeStep(final FadeOutThread thread, final int step) {
	    this.fader = thread;
		this.step = step;
	}

	@Override
	public void run() {
	    SwingUtils.setOpacity(fader.window, (float) (1.0 - step/12.0));
	}
}
