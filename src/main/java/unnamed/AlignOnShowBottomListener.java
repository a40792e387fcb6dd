/*
 * Keeps target at the bottom right of anchor by calling WindowPlacement.alignBottomRight each time
 * the component this listener is registered on is shown or resized.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;

/**
 * Bottom-right counterpart of AlignOnShowListener. Events that arrive before target has a parent
 * change nothing.
 */
final class AlignOnShowBottomListener extends ComponentAdapter
{
	final JComponent target;
	final Component anchor;
	final Point offset;
	
	/**
	 * The offset Point is held by reference, so changes made to it later take effect at the next
	 * show or resize.
	 */
	AlignOnShowBottomListener(JComponent stayInsideMe, Component putHere, Point offset)
	{
		this.target = stayInsideMe;
		this.anchor = putHere;
		this.offset = offset;
	}

	@Override
	public final void componentShown(ComponentEvent e)	{
		WindowPlacement.alignBottomRight(target, anchor, offset);
	}
	@Override
    public final void componentResized(ComponentEvent e) {
		WindowPlacement.alignBottomRight(target, anchor, offset);
    }
}
