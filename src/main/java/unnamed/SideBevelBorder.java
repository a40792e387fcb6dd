/*
 * Draws a two-pixel bevel on any chosen subset of a component's four sides. Each enabled side gets
 * an outer line and an inner line; raised decides which of the two colours goes outside. With
 * autoColors set, the colours are recomputed from the Panel.background colour on every paint.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class SideBevelBorder extends EmptyBorder {
	protected Color highlight;
	protected Color shadow;
	private boolean top;
	private boolean left;
	private boolean bottom;
	private boolean right;
	/**
	 * When true, paintBorder refreshes both colours from UIManager, so a look-and-feel change
	 * shows on the next repaint.
	 */
	boolean autoColors = true;
	public boolean raised = false;

	public SideBevelBorder(boolean top, boolean left, boolean bottom, boolean right, final Color highlight,
			final Color shadow) {
		// Each enabled side reserves 2 pixels of inset, and a disabled side reserves 0.
		super(top ? 2 : 0, left ? 2 : 0, bottom ? 2 : 0, right ? 2 : 0);
		this.highlight = highlight;
		this.shadow = shadow;
		autoColors = false;
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	public SideBevelBorder(boolean top, boolean left, boolean bottom, boolean right) {
		super(top ? 2 : 0, left ? 2 : 0, bottom ? 2 : 0, right ? 2 : 0);
		this.highlight = UIManager.getColor("Panel.background").brighter();
		this.shadow = UIManager.getColor("Panel.background").darker();
		autoColors = true;
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		if (autoColors) {
			highlight = UIManager.getColor("Panel.background").brighter();
			shadow = UIManager.getColor("Panel.background").darker();
		}
		Color oldColor = g.getColor();
		// Translating lets all lines use 0-based coordinates; the translate back and the colour
		// restore below leave the Graphics as it was received.
		g.translate(x, y);
		// Inner lines come first: with height 20 the bottom inner line is at y 18 and the outer
		// line at y 19.
		if (raised) {
			g.setColor(highlight);
		} else {
			g.setColor(shadow);
		}
		if (top) {
			g.drawLine(0, 1, width, 1);
		}
		if (left) {
			g.drawLine(1, 0, 1, height);
		}
		if (bottom) {
			g.drawLine(0, height - 2, width, height - 2);
		}
		if (right) {
			g.drawLine(width - 2, 0, width - 2, height);
		}
		if (raised) {
			g.setColor(shadow);
		} else {
			g.setColor(highlight);
		}
		if (top) {
			g.drawLine(0, 0, width, 0); // first line
		}
		if (left) {
			g.drawLine(0, 0, 0, height); // first vertical
		}
		if (bottom) {
			g.drawLine(0, height - 1, width, height - 1); // last
		}
		if (right) {
			g.drawLine(width - 1, 0, width - 1, height); // last vertical
		}
		g.translate(-x, -y);
		g.setColor(oldColor);
	}

	@Override
	public Insets getBorderInsets(final Component c) {
		return getBorderInsets();
	}

	@Override
	public Insets getBorderInsets(final Component c, final Insets insets) {
		return fillInsets(insets);
	}

	@Override
	public Insets getBorderInsets() {
		return fillInsets(new Insets(0, 0, 0, 0));
	}

	/**
	 * Copies EmptyBorder's stored insets into the given object and returns it, so callers that
	 * pass an Insets get it reused.
	 */
	protected Insets fillInsets(final Insets insets) {
		insets.left = super.left;
		insets.top = super.top;
		insets.right = super.right;
		insets.bottom = super.bottom;
		return insets;
	}

	@Override
	public boolean isBorderOpaque() {
		// True because the two lines on each enabled side cover its whole 2-pixel inset.
		return true;
	}
}
