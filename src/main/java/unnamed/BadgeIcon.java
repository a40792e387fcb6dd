package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;

/**
 * Notification badge: a red disc with a white rim, gray when disabled.
 */
public class BadgeIcon extends Icons {
	final boolean enabled;

	public BadgeIcon(int width, int height, boolean enabled) {
		super(width, height);
		this.enabled = enabled;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		g.setColor(Color.white);
		g.fillOval(0, 0, width - 1, height - 1);
		g.setColor(enabled ? Color.red : Color.gray);
		g.fillOval(1, 1, width - 3, height - 3);
	}
}
