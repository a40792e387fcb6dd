/*
 * Waits 300 ms off the event thread, then queues ScreenCaptureTask on the event thread. An
 * interrupted sleep is ignored and the capture is still queued.
 */
package unnamed;

import java.awt.EventQueue;

class ScreenCaptureThread extends Thread
{
	final MainFrame2 canvas;
	
	ScreenCaptureThread(MainFrame2 canvas)
	{
		this.canvas = canvas;
	}

	@Override
	public void run()
	{
		try
		{
			Thread.sleep(300);
		}
		catch ( InterruptedException e )
		{
			
		}
		
		EventQueue.invokeLater(new ScreenCaptureTask(this));
	}

	
}
