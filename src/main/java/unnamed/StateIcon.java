package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics2D;

/**
 * State lamp: a round light, lit green when on and dark gray when off.
 */
public class StateIcon extends Icons {
	final boolean on;

	public StateIcon(int width, int height, boolean on) {
		super(width, height);
		this.on = on;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		Color color = on ? new Color(40, 200, 40) : Color.darkGray;
		g.setPaint(new GradientPaint(0, 0, Color.white, width / 2f, height / 2f, color));
		g.fillOval(1, 1, width - 3, height - 3);
		g.setColor(Color.black);
		g.drawOval(1, 1, width - 3, height - 3);
	}
}
