package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps target at the top right of anchor on every show and resize. The offset Point is held by
 * reference, so later changes to it apply at the next event.
 */
final class AlignOnShowListener extends ComponentAdapter
{
		final Component target;
		final Component anchor;
		final Point offset;
		AlignOnShowListener(Component stayInsideMe, Component putHere, Point offset) {
		    this.target = stayInsideMe;
		    this.anchor = putHere;
		    this.offset = offset;
		}
		@Override
		public final void componentShown(ComponentEvent e)	{
			WindowPlacement.alignTopRight(target, anchor, offset);
	    }
		@Override
	    public final void componentResized(ComponentEvent e) {
	    	WindowPlacement.alignTopRight(target, anchor, offset);
	    }
}
