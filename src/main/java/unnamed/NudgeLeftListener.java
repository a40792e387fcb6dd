/*
 * Moves the canvas selection left by one pixel, or by ten with Shift held, through moveSelected,
 * with no vertical change.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NudgeLeftListener implements ActionListener
{

	final MainFrame2 canvas;

	NudgeLeftListener(MainFrame2 canvas)
	{
		this.canvas = canvas;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{

		final int dx;
		if ( SwingUtils.isShiftPressed( e ) )
		{
			dx = -10;
		}
		else
		{
			dx = -1;
		}
		canvas.moveSelected(dx, 0 );
	}

}
