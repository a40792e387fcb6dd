/*
 * Mouse listener bound to one component on the canvas that selects it, moves it, resizes it from
 * its edges and corners, and scales the whole selection with the wheel. mousePressed records the
 * component's bounds and the screen point, and mouseDragged applies the screen delta to those
 * saved values, so a press must come before a drag. hitZone sorts the pointer into nine zones
 * using a band of width margin. The zone sets the cursor on move and fixes the grip for the drag.
 * Hover borders are set on enter and restored from client properties on exit.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

class BoxDragHandler extends MouseAdapter
{

	@Override
	public final void mouseReleased(MouseEvent e)
	{
		final Point endScreen = e.getLocationOnScreen();

		final int dx = endScreen.x - mouseDownScreen.x;
		final int dy = endScreen.y - mouseDownScreen.y;

		canvas.repaint();
	}

	/**
	 * Bounds at mouse press. Drags add the total offset to these instead of adding per event, so
	 * small steps do not pile up.
	 */
	final Point startLocation = new Point(0, 0);

	final Dimension startSize = new Dimension();

	/**
	 * Screen coordinates keep the delta correct while the component moves under the pointer.
	 * Component-relative coordinates would change as it moves.
	 */
	final Point mouseDownScreen = new Point(0, 0);

	HandleDirection grip;

	/**
	 * Width in pixels of the edge band that counts as a resize grip.
	 */
	int margin;

	final JComponent target;

	final MainFrame2 canvas;

	BoxDragHandler(MainFrame2 canvas, JComponent target)
	{
		this.grip = HandleDirection.Center;
		this.margin = 4;
		this.canvas = canvas;
		this.target = target;
	}

	@Override
	public final void mouseClicked(final MouseEvent e)
	{
		// Shift adds the target without making a duplicate entry. A plain click makes the target
		// the only selected component.
		if (e.isShiftDown())
		{
			if (!canvas.selection.contains(target))
			{
				canvas.selection.add(target);
			}

		}
		else
		{
			canvas.selection.clear();
			canvas.selection.add(target);
		}

		canvas.refreshSelection();
	}

	@Override
	public final void mouseWheelMoved(final MouseWheelEvent e)
	{
		// Ctrl+wheel is left to other handlers and changes nothing here.
		if (SwingUtils.isCtrlPressedInput(e))
		{
			return;
		}

		boolean shrink;
		// A negative rotation shrinks each selected component to 11/12 of its size, never below 3
		// pixels. Otherwise each grows by 12/11; for example, 120 becomes 110 or 130.
		if (e.getWheelRotation() < 0)
		{
			shrink = true;
		}
		else
		{
			shrink = false;
		}

		if (shrink)
		{
			for (final Iterator it = canvas.selection.iterator(); it
					.hasNext();)
			{
				final JComponent c = (JComponent) it.next();
				final Dimension size = c.getSize();
				c.setSize(new Dimension(Math.max(3, size.width * 11 / 12),
						Math.max(3, size.height * 11 / 12)));
			}
		}
		else
		{
			for (final Iterator it = canvas.selection.iterator(); it
					.hasNext();)
			{
				final JComponent c = (JComponent) it.next();
				final Dimension size = c.getSize();
				// Integer division truncates, so shrinking then growing need not return the first
				// size: 100 goes to 91, then to 99.
				c.setSize(new Dimension(size.width * 12 / 11, size.height * 12 / 11));
			}
		}
		canvas.repaint();
		target.updateUI();
	}

	@Override
	public final void mousePressed(final MouseEvent e)
	{
		// The grip is fixed at press time, so a drag keeps resizing the same edge even after the
		// pointer leaves the band.
		grip = hitZone(e);

		startLocation.setLocation(target.getLocation());
		startSize.setSize(target.getSize());

		final Point startScreen = e.getLocationOnScreen();
		mouseDownScreen.setLocation(startScreen);
	}

	/**
	 * Tests the vertical bands first, then the horizontal ones, so a point inside both bands is a
	 * corner. With margin 4 on a 120 by 120 target, (2, 50) is W and (118, 118) is SE because 118
	 * > 116.
	 */
	HandleDirection hitZone(final MouseEvent e)
	{
		final HandleDirection ret;

		if (e.getY() < margin)
		{
			if (e.getX() < margin)
			{
				ret = HandleDirection.NW;
			}
			else if (e.getX() > target.getWidth() - margin)
			{
				ret = HandleDirection.NE;
			}
			else
			{
				ret = HandleDirection.N;
			}
		}
		else if (e.getY() > target.getHeight() - margin)
		{
			if (e.getX() < margin)
			{
				ret = HandleDirection.SW;
			}
			else if (e.getX() > target.getWidth() - margin)
			{
				ret = HandleDirection.SE;
			}
			else
			{
				ret = HandleDirection.S;
			}
		}
		else
		{
			if (e.getX() < margin)
			{
				ret = HandleDirection.W;
			}
			else if (e.getX() > target.getWidth() - margin)
			{
				ret = HandleDirection.E;
			}
			else
			{
				ret = HandleDirection.Center;
			}
		}

		return ret;
	}

	@Override
	public final void mouseEntered(final MouseEvent e)
	{
		// Hover shows a 4-pixel border: blue if the target is selected, cyan if not.
		if (canvas.selection.contains(target))
		{
			target.setBorder(BorderFactory.createLineBorder(Color.blue, 4));
		}
		else
		{
			target.setBorder(BorderFactory.createLineBorder(Color.cyan, 4));
		}
		canvas.repaint();
	}

	@Override
	public final void mouseExited(final MouseEvent e)
	{
		if (canvas.selection.contains(target))
		{
			// Leaving restores the border stored under the client property that matches the
			// current selection state.
			final Border brd = (Border) target.getClientProperty("selectedBorder");
			target.setBorder(brd);
		}
		else
		{
			final Border brd = (Border) target.getClientProperty("nonSelectedBorder");
			target.setBorder(brd);
		}
		canvas.repaint();
	}

	@Override
	public final void mouseDragged(final MouseEvent e)
	{
		final Point endScreen = e.getLocationOnScreen();

		final int dx = endScreen.x - mouseDownScreen.x;
		final int dy = endScreen.y - mouseDownScreen.y;

		int ldx = 0;
		int ldy = 0;
		int dw = 0;
		int dh = 0;

		// corner grips fall through to the matching edge grip
		switch (grip)
		{
		// Center moves the component and keeps its size.
		case Center:
			ldx = dx;
			ldy = dy;
			break;
		// A left or top grip moves the location by the delta and shrinks the size by the same
		// amount, which keeps the opposite edge in place. For example, W with dx = 10 moves right
		// 10 and narrows by 10.
		case SW:
			ldx = dx;
			dw = -dx;
		case S:
			dh = dy;
			break;
		case NE:
			dw = dx;
		case N:
			ldy = dy;
			dh = -dy;
			break;
		case SE:
			dh = dy;
		case E:
			dw = dx;
			break;
		case NW:
			ldy = dy;
			dh = -dy;
		case W:
			ldx = dx;
			dw = -dx;
			break;
		}

		target.setLocation(startLocation.x + ldx, startLocation.y + ldy);

		// Width and height are clamped to at least 3 pixels. Once the clamp applies on a left or
		// top grip, the location still follows the delta.
		final Dimension newSize = new Dimension(Math.max(3, startSize.width
				+ dw), Math.max(3, startSize.height + dh));
		target.setSize(newSize);

		target.updateUI();
	}

	@Override
	public final void mouseMoved(final MouseEvent e)
	{
		int cursor = Cursor.DEFAULT_CURSOR;

		HandleDirection zone = hitZone(e);
		// Every zone hitZone can return has a case, so the default cursor is never kept.
		switch (zone)
		{
		case Center:
			cursor = Cursor.MOVE_CURSOR;
			break;
		case NW:
			cursor = Cursor.NW_RESIZE_CURSOR;
			break;
		case N:
			cursor = Cursor.N_RESIZE_CURSOR;
			break;
		case NE:
			cursor = Cursor.NE_RESIZE_CURSOR;
			break;
		case W:
			cursor = Cursor.W_RESIZE_CURSOR;
			break;
		case E:
			cursor = Cursor.E_RESIZE_CURSOR;
			break;
		case SW:
			cursor = Cursor.SW_RESIZE_CURSOR;
			break;
		case S:
			cursor = Cursor.S_RESIZE_CURSOR;
			break;
		case SE:
			cursor = Cursor.SE_RESIZE_CURSOR;
			break;
		}

		target.setCursor(Cursor.getPredefinedCursor(cursor));
	}

}
