package unnamed;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * An item a GraphPanel paints; gPanel.toView maps model to view coordinates and trf is the
 * transform the item draws with.
 */
interface Drawable {
	void paint(Graphics2D g, GraphPanel gPanel, AffineTransform trf);
}
