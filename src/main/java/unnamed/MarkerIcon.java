package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Bookmark marker: a ribbon with a notch at the bottom, blue when enabled, gray otherwise.
 */
public class MarkerIcon extends Icons {
	final boolean enabled;

	public MarkerIcon(int width, int height, boolean enabled) {
		super(width, height);
		this.enabled = enabled;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		GeneralPath gp = new GeneralPath();
		gp.moveTo(width * 0.2f, 0);
		gp.lineTo(width * 0.8f, 0);
		gp.lineTo(width * 0.8f, height - 1);
		gp.lineTo(width * 0.5f, height * 0.7f);
		gp.lineTo(width * 0.2f, height - 1);
		gp.closePath();
		g.setColor(enabled ? Color.blue : Color.gray);
		g.fill(gp);
		g.setColor(Color.darkGray);
		g.draw(gp);
	}
}
