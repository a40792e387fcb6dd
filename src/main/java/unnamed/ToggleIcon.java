package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;

/**
 * Switch icon: a rounded track with the knob at the right (on, green track) or at the left (off).
 */
public class ToggleIcon extends Icons {
	final boolean on;
	final boolean enabled;

	public ToggleIcon(int width, int height, boolean on, boolean enabled) {
		super(width, height);
		this.on = on;
		this.enabled = enabled;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		int th = height / 2;
		int ty = (height - th) / 2;
		g.setColor(!enabled ? Color.lightGray : on ? new Color(60, 180, 60) : Color.gray);
		g.fillRoundRect(0, ty, width - 1, th, th, th);
		int d = height - 4;
		g.setColor(enabled ? Color.white : Color.lightGray);
		int x = on ? width - d - 1 : 1;
		g.fillOval(x, 2, d, d);
		g.setColor(Color.darkGray);
		g.drawOval(x, 2, d, d);
	}
}
