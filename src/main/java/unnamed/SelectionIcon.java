package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Check box icon: a box, ticked when selected; a marked one gets a red dot at the bottom right.
 */
public class SelectionIcon extends Icons {
	final boolean selected;
	final boolean marked;

	public SelectionIcon(int width, int height, boolean selected) {
		this(width, height, selected, false);
	}

	public SelectionIcon(int width, int height, boolean selected, boolean marked) {
		super(width, height);
		this.selected = selected;
		this.marked = marked;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		g.setColor(Color.white);
		g.fillRect(1, 1, width - 3, height - 3);
		g.setColor(Color.darkGray);
		g.drawRect(1, 1, width - 3, height - 3);
		if (selected) {
			GeneralPath gp = new GeneralPath();
			gp.moveTo(width * 0.25f, height * 0.5f);
			gp.lineTo(width * 0.45f, height * 0.72f);
			gp.lineTo(width * 0.8f, height * 0.22f);
			g.setStroke(new BasicStroke(height / 8f));
			g.setColor(Color.black);
			g.draw(gp);
		}
		if (marked) {
			g.setColor(Color.red);
			g.fillOval(width - 6, height - 6, 5, 5);
		}
	}
}
