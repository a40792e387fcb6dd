package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;

/**
 * Filled round bullet with an outline of the given stroke width; gray when disabled.
 */
public class BulletIcon extends Icons {
	final float stroke;
	final boolean enabled;
	final Color color;

	public BulletIcon(int width, int height, float stroke, boolean enabled) {
		this(width, height, stroke, enabled, Palette.primary);
	}

	public BulletIcon(int width, int height, float stroke, boolean enabled, Color color) {
		super(width, height);
		this.stroke = stroke;
		this.enabled = enabled;
		this.color = color;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		int s = (int) Math.ceil(stroke);
		g.setColor(enabled ? color : Color.gray);
		g.fillOval(s, s, width - 2 * s, height - 2 * s);
		g.setStroke(new BasicStroke(stroke));
		g.setColor(Color.darkGray);
		g.drawOval(s, s, width - 2 * s, height - 2 * s);
	}
}
