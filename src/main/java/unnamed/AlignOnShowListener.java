package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps anchor at the top right of target on every show and resize. The offset Point is held by
 * reference, so later changes to it apply at the next event.
 */
final class AlignOnShowListener extends ComponentAdapter
{
		final Component anchor;
		final Component target;
		final Point offset;
		AlignOnShowListener(Component stayInsideMe, Component putHere, Point offset) {
		    this.anchor = stayInsideMe;
		    this.target = putHere;
		    this.offset = offset;
		}
		@Override
		public final void componentShown(ComponentEvent e)	{
			WindowPlacement.alignTopRight(anchor, target, offset);
	    }
		@Override
	    public final void componentResized(ComponentEvent e) {
	    	WindowPlacement.alignTopRight(anchor, target, offset);
	    }
}
