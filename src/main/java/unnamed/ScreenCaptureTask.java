/*
 * Runs on the event thread. It uses a Robot to capture the screen area covered by the canvas
 * content panel and puts the image on the clipboard. Failures are printed, and the finally block
 * always makes the tool panel visible again.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

class ScreenCaptureTask implements Runnable
{

	final ScreenCaptureThread thread;
	
	ScreenCaptureTask(ScreenCaptureThread thread)
	{
		this.thread = thread;
	}

	@Override
	public void run()
	{
		try
		{
			Robot robot;
			robot = new Robot();

			// Robot works in screen space, so the panel's on-screen origin is needed. If the panel
			// is not showing, the call throws and the catch below handles it.
			final Point loc =    thread.canvas.contentPanel.getLocationOnScreen();
			final Dimension size = thread.canvas.contentPanel.getSize();
			
			final Rectangle rec = new Rectangle(loc.x, loc.y,
					size.width, size.height);
			final BufferedImage image = robot.createScreenCapture(rec);

			new ClipboardImageCopier().copyImage(image);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		finally
		{
			thread.canvas.toolPanel.setVisible(true);
		}
	}

	
}
