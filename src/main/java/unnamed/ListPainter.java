/*
 * Paints its content by passing the inherited width and height and the item list to
 * ShapeFactory.paintItems.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics2D;
import java.util.List;

final class ListPainter extends Icons
{
    final List items;
	
    ListPainter(int width, int height, List items) {
    	super(width,height);
    	this.items = items;
    }

    @Override
    public void paintContent(Component c, Graphics2D g2D) {
        ShapeFactory.paintItems(width, height, items, g2D);
    }
}
