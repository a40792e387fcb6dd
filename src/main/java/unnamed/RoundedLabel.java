/*
 * JLabel that paints an anti-aliased rounded rectangle in its fill colour behind the normal label
 * painting, with small text and side padding.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

/**
 * Rounded-corner (translucent green by default) annotation label with small font.
 */
public final class RoundedLabel extends JLabel {

	/**
	 * Alpha 180 of 255 lets the parent show through the fill.
	 */
	Color background = new Color(200, 255, 200, 180);

	public RoundedLabel ( String str ) {
		this(str, null);
	}

	public RoundedLabel ( String str, Color col ) {
		super(str);
		if ( col != null ) {
			background = col;
		}
		setBorder(new EmptyBorder(0, 4, 0, 4));
		if ( SwingUtils.isNimbusActive() ) {
			putClientProperty("JComponent.sizeVariant", "small");
			// updateUI reinstalls the look-and-feel delegate so the small size variant takes
			// effect.
			this.updateUI();
	    }
	    else {
	    	setFont(SwingUtils.getSmallFont());
	    }
	}

	@Override
	public final void paintComponent ( Graphics g ) {
		final Graphics2D g2 = (Graphics2D) g;
		final Color color = g.getColor();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(background);
		// Fills the whole component with 5-pixel corner arcs before the text is painted on top.
		g.fillRoundRect(0, 0, getWidth(), getHeight(), 5, 5);
		// Restores the caller's colour before the label paints itself.
		g.setColor(color);
		super.paintComponent(g);
	}
}
