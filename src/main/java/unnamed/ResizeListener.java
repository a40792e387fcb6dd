/*
 * Lets the user move and resize a component with the mouse. On a press, directionAt sorts the
 * point into an edge, corner or centre zone, and the component's bounds and the screen position
 * are recorded. Each drag then applies the total offset since that press to the recorded bounds.
 * Mouse movement without a drag only sets a matching cursor. The wheel, used near the top edge,
 * scales the component by steps of 11/12 or 12/11.
 */
package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JComponent;

class ResizeListener extends MouseAdapter {
	/**
	 * Bounds and screen position captured by mousePressed; drags are measured from these, not from
	 * the previous drag event.
	 */
	final Point startLocation = new Point(0, 0);
	final Dimension startSize = new Dimension();
	final Point startMouse = new Point(0, 0);
	ResizeDirection direction = ResizeDirection.Center;
	/**
	 * Width in pixels of the edge zones; corners and the top band use three times this.
	 */
	int margin = 4;
	final Component target;
	final boolean updateUi;
	final WindowResizer owner;

	ResizeListener(WindowResizer owner, Component target, boolean updateUi) {
		this.owner = owner;
		this.target = target;
		this.updateUi = updateUi;
	}

	@Override
	public final void mouseWheelMoved(MouseWheelEvent e) {
		// Wheel scaling reacts only within the top 10 pixels of the component.
		if (e.getY() > 10) {
			return;
		}
		// Positive rotation shrinks: 120 x 120 becomes 110 x 110; negative grows it back to 120 x
		// 120. Holding Ctrl changes only the height.
		if (e.getWheelRotation() > 0) {
			Dimension org = target.getSize();
			// Shrinking stops once width or height is 3 or less, so repeated steps cannot collapse
			// the component to zero.
			if (org.width > 3 && org.height > 3) {
				if (SwingUtils.isCtrlPressedInput((InputEvent) e)) {
					target.setSize(new Dimension(org.width, org.height * 11 / 12));
				} else {
					target.setSize(new Dimension(org.width * 11 / 12, org.height * 11 / 12));
				}
			}
		} else {
			Dimension org = target.getSize();
			if (SwingUtils.isCtrlPressedInput((InputEvent) e)) {
				target.setSize(new Dimension(org.width, org.height * 12 / 11));
			} else {
				target.setSize(new Dimension(org.width * 12 / 11, org.height * 12 / 11));
			}
		}
		target.getParent().repaint();
		if (updateUi && target instanceof JComponent) {
			((JComponent) target).updateUI();
		}
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		// The zone is fixed at the press and kept for the whole drag, even if the pointer leaves
		// that zone.
		direction = directionAt(e);
		startLocation.setLocation(target.getLocation());
		startSize.setSize(target.getSize());
		startMouse.setLocation(e.getLocationOnScreen());
	}

	/**
	 * With margin 4 and width 200: y 2, x 50 gives N; y 6, x 50 gives Center; y 6, x 195 gives NE.
	 */
	ResizeDirection directionAt(MouseEvent e) {
		if (e.getY() < 3 * margin) {
			if (e.getX() < 3 * margin) {
				return ResizeDirection.NW;
			} else if (e.getX() > target.getWidth() - 3 * margin) {
				return ResizeDirection.NE;
			} else if (e.getY() > margin) {
				return ResizeDirection.Center;
			}
			return ResizeDirection.N;
		} else if (e.getY() > target.getHeight() - margin) {
			if (e.getX() < 3 * margin) {
				return ResizeDirection.SW;
			} else if (e.getX() > target.getWidth() - 3 * margin) {
				return ResizeDirection.SE;
			}
			return ResizeDirection.S;
		} else if (e.getX() < margin) {
			return ResizeDirection.W;
		} else if (e.getX() > target.getWidth() - margin) {
			return ResizeDirection.E;
		}
		return ResizeDirection.Center;
	}

	@Override
	public final void mouseEntered(MouseEvent e) {
		//do nothing
	}

	@Override
	public final void mouseExited(MouseEvent e) {
		target.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	@Override
	public final void mouseDragged(MouseEvent e) {
		Point eloc = e.getLocationOnScreen();
		int dx = eloc.x - startMouse.x;
		int dy = eloc.y - startMouse.y;
		int x = 0, y = 0, w = 0, h = 0;
		// Corner cases fall through into the neighbouring side: SW sets x and w, then S adds h.
		// Moves from the north or west change both position and size, so the opposite edge stays
		// in place.
		switch (direction) {
			case Center:
				x = dx;
				y = dy;
				break;
			case SW:
				x = dx;
				w = -dx;
			case S:
				h = dy;
				break;
			case NE:
				w = dx;
			case N:
				y = dy;
				h = -dy;
				break;
			case SE:
				h = dy;
			case E:
				w = dx;
				break;
			case NW:
				y = dy;
				h = -dy;
			case W:
				x = dx;
				w = -dx;
		}
		target.setLocation(startLocation.x + x, startLocation.y + y);
		// Width and height never drop below 3, though the location still follows the drag.
		target.setSize(Math.max(3, startSize.width + w), Math.max(3, startSize.height + h));
		if (updateUi && target instanceof JComponent) {
			((JComponent) target).updateUI();
		}
	}

	@Override
	public final void mouseMoved(MouseEvent e) {
		ResizeDirection dir = directionAt(e);
		// 0 is Cursor.DEFAULT_CURSOR, the value used if no case matches.
		int cursor = 0;
		switch (dir) {
			case Center:
				cursor = Cursor.MOVE_CURSOR;
				break;
			case SW:
				cursor = Cursor.SW_RESIZE_CURSOR;
				break;
			case S:
				cursor = Cursor.S_RESIZE_CURSOR;
				break;
			case NE:
				cursor = Cursor.NE_RESIZE_CURSOR;
				break;
			case N:
				cursor = Cursor.N_RESIZE_CURSOR;
				break;
			case SE:
				cursor = Cursor.SE_RESIZE_CURSOR;
				break;
			case E:
				cursor = Cursor.E_RESIZE_CURSOR;
				break;
			case NW:
				cursor = Cursor.NW_RESIZE_CURSOR;
				break;
			case W:
				cursor = Cursor.W_RESIZE_CURSOR;
				break;
		}

		target.setCursor(Cursor.getPredefinedCursor(cursor));
	}

}
