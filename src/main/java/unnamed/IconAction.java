package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import javax.swing.SwingConstants;

/**
 * Small arrow of the search bar's toggle buttons, pointing to a SwingConstants side: TOP,
 * LEFT, BOTTOM or RIGHT.
 */
class IconAction extends Icons {
	final int direction;

	IconAction(int direction) {
		super(9, 9);
		this.direction = direction;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		GeneralPath gp = new GeneralPath();
		float w = width - 1, h = height - 1;
		switch (direction) {
		case SwingConstants.TOP:
			gp.moveTo(0, h * 0.75f); gp.lineTo(w / 2, h * 0.25f); gp.lineTo(w, h * 0.75f);
			break;
		case SwingConstants.LEFT:
			gp.moveTo(w * 0.75f, 0); gp.lineTo(w * 0.25f, h / 2); gp.lineTo(w * 0.75f, h);
			break;
		case SwingConstants.BOTTOM:
			gp.moveTo(0, h * 0.25f); gp.lineTo(w / 2, h * 0.75f); gp.lineTo(w, h * 0.25f);
			break;
		default:
			gp.moveTo(w * 0.25f, 0); gp.lineTo(w * 0.75f, h / 2); gp.lineTo(w * 0.25f, h);
		}
		gp.closePath();
		g.setColor(c != null && !c.isEnabled() ? Color.gray : Color.darkGray);
		g.fill(gp);
	}
}
