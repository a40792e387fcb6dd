package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;

/**
 * Bottom-right counterpart of AlignOnShowListener. Events that arrive before anchor has a parent
 * change nothing.
 */
final class AlignOnShowBottomListener extends ComponentAdapter
{
	final JComponent anchor;
	final Component target;
	final Point offset;
	
	AlignOnShowBottomListener(JComponent stayInsideMe, Component putHere, Point offset)
	{
		this.anchor = stayInsideMe;
		this.target = putHere;
		this.offset = offset;
	}

	@Override
	public final void componentShown(ComponentEvent e)	{
		WindowPlacement.alignBottomRight(anchor, target, offset);
	}
	@Override
    public final void componentResized(ComponentEvent e) {
		WindowPlacement.alignBottomRight(anchor, target, offset);
    }
}
