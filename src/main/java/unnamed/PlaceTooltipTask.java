/*
 * Runs on the event queue after showTooltip adds the panel. It centers the panel over the owner if
 * the panel is showing, otherwise puts it at 50,50, and starts a TooltipTimer if the duration is
 * positive.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JPanel;

final class PlaceTooltipTask implements Runnable
{
    final JPanel panel;
	final long durationMs;
	final Component owner;

    PlaceTooltipTask(JPanel aPanel, Component putIntoComp, long millisToShow) {
		panel = aPanel;
		owner = putIntoComp;
		durationMs = millisToShow;
	}

	@Override
	public void run () {
	    if (panel.isShowing()) {
	    	WindowPlacement.alignCentered(panel, owner, new Point(0,0));
	    }else {
	    	panel.setLocation(50,50);
	    }
	
	    if (durationMs > 0) {
	        (new TooltipTimer(this)).start();
	    }
	
	}

}
