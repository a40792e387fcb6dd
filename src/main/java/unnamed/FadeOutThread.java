package unnamed;

import java.awt.EventQueue;
import java.awt.Window;

/**
 *  Thread that slowly fades out a target window,
 *  using SwingUtils.setOpacity, and disposes it afterwards.
 */
final class FadeOutThread extends Thread
{
    final Window window;
    FadeOutThread(Window w) {
    	this.window = w;
    }

	@Override
	public void run() {
	    // Steps 0 to 11 take opacity from 1.0 down to 1/12. The window is then disposed, never set
	    // fully transparent. The fade lasts about 600 ms.
	    for  (int step=0; step < 12; step++) {		//12 steps of 50 ms
	        final int steps = step;
	        try {
	        	Thread.sleep(50);
	        }catch (Exception ignored) {}

	        // Posting to the event queue keeps the order, so the dispose task queued afterwards
	        // runs last.
	        EventQueue.invokeLater(new FadeStep(this, steps));
	    }

	    EventQueue.invokeLater(new DisposeWindowTask(this));
	}
}
