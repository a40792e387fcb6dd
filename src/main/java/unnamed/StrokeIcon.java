package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;

/**
 * Dash bullet: a horizontal line across the middle, black when enabled, gray otherwise.
 */
public class StrokeIcon extends Icons {
	final float stroke;
	final boolean enabled;

	public StrokeIcon(int width, int height, float stroke, boolean enabled) {
		super(width, height);
		this.stroke = stroke;
		this.enabled = enabled;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		g.setStroke(new BasicStroke(stroke, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g.setColor(enabled ? Color.black : Color.gray);
		g.drawLine(1, height / 2, width - 2, height / 2);
	}
}
