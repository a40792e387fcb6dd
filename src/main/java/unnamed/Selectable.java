package unnamed;

import java.awt.geom.Rectangle2D;

/**
 * An item of a GraphPanel that can be selected and moved; positions are in model coordinates.
 */
interface Selectable {
	void setSelected(boolean selected);
	boolean isSelected();
	void translate(double deltax, double deltay);
	Rectangle2D getBounds();
	boolean containsPoint(double[] pos);
	boolean intersects(Rectangle2D rect);
}
