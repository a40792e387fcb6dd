package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;

/**
 * Empty round bullet: a circle outline of the given stroke width and color; gray when disabled.
 */
public class OutlineIcon extends Icons {
	final float stroke;
	final boolean enabled;
	final Color color;

	public OutlineIcon(int width, int height, float stroke, boolean enabled, Color color) {
		super(width, height);
		this.stroke = stroke;
		this.enabled = enabled;
		this.color = color;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		int s = (int) Math.ceil(stroke);
		g.setStroke(new BasicStroke(stroke));
		g.setColor(enabled ? color : Color.gray);
		g.drawOval(s, s, width - 2 * s, height - 2 * s);
	}
}
