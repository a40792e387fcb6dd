package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Square page with a folded top right corner and, if asked, a few text lines.
 */
public class PageIcon extends Icons {
	final boolean lines;

	public PageIcon(int size, boolean lines) {
		super(size, size);
		this.lines = lines;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		float f = width * 0.3f;
		GeneralPath gp = new GeneralPath();
		gp.moveTo(width * 0.15f, 0);
		gp.lineTo(width * 0.85f - f, 0);
		gp.lineTo(width * 0.85f, f);
		gp.lineTo(width * 0.85f, height - 1);
		gp.lineTo(width * 0.15f, height - 1);
		gp.closePath();
		g.setColor(Color.white);
		g.fill(gp);
		g.setColor(Color.darkGray);
		g.draw(gp);
		g.drawLine((int) (width * 0.85f - f), 0, (int) (width * 0.85f - f), (int) f);
		g.drawLine((int) (width * 0.85f - f), (int) f, (int) (width * 0.85f), (int) f);
		if (lines) {
			g.setColor(Color.gray);
			for (int y = (int) f + 2; y < height - 2; y += 2) {
				g.drawLine((int) (width * 0.25f), y, (int) (width * 0.75f), y);
			}
		}
	}
}
