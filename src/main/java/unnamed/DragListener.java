/*
 * Moves target with the mouse: a press records target's location and the pointer's screen
 * position, and each drag or release moves target by how far the pointer has gone since that
 * press.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DragListener extends MouseAdapter
{
    final Point startLocation = new Point(0, 0);
    final Point startMouse = new Point(0,0);
    final Component target;

    DragListener(Component aComponent) {
    	target = aComponent;
    }

    @Override
    public final void mouseReleased(MouseEvent me) {
    	Point loc = me.getLocationOnScreen();
    	// Screen coordinates keep the delta independent of where the event source is. Example:
    	// target x 50, press at screen x 200, release at 230 gives x 80.
    	int deltax = loc.x - startMouse.x;
    	int deltay = loc.y - startMouse.y;

    	int dx = startLocation.x + deltax;
    	int dy = startLocation.y + deltay;
    	target.setLocation(dx, dy);
	}

	@Override
	public final void mousePressed(MouseEvent me) {
		startLocation.setLocation(target.getLocation());
		startMouse.setLocation(me.getLocationOnScreen());
	}

	@Override
	public final void mouseDragged(MouseEvent me) {
    	Point loc  = me.getLocationOnScreen();
    	int deltax = loc.x - startMouse.x ;
    	int deltay = loc.y - startMouse.y ;
    	target.setLocation(startLocation.x + deltax, startLocation.y + deltay);
	}
}
