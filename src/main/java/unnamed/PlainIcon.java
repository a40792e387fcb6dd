package unnamed;

import java.awt.Component;
import java.awt.Graphics2D;

/**
 * Empty icon of the given size, used to keep labels aligned with the ones that have an icon.
 */
public class PlainIcon extends Icons {

	public PlainIcon(int width, int height) {
		super(width, height);
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
	}
}
