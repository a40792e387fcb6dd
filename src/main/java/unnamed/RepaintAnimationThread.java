/*
 * Every 120 ms it adds 0.031 to the shared angle and repaints the panel, for as long as the window
 * stays visible; an interrupt during the sleep ends the loop.
 */
package unnamed;

import java.awt.Window;

import javax.swing.JPanel;

final class RepaintAnimationThread extends Thread
{
	final Window window;
	final double[] angles;
	final JPanel panel;
	
	RepaintAnimationThread(final Window win, final double[] angles, final JPanel pnl)
	{
		this.window = win;
		this.angles = angles;
		this.panel = pnl;
	}

	@Override
	public void run()
	{
		// The first flag keeps the loop going until the window has been seen visible once, so the
		// thread can start before the window shows; after that, hiding the window ends it.
		for (boolean first=true; first || window.isVisible(); )
		{
			try { Thread.sleep(120); }
			catch(InterruptedException ex) { break; }
			this.angles[0] += 0.031;
			panel.repaint();
			if (first && window.isVisible())
				first = false;
		}
	}
}
