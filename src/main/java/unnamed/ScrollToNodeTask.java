/*
 * Scrolls the outline so that selectedRow can be seen, and does nothing while the row sits at
 * least 20 pixels inside the view.
 */
package unnamed;

import java.awt.Point;
import java.awt.Rectangle;

class ScrollToNodeTask implements Runnable
{
	final AstOutlinePanel owner;
	
	ScrollToNodeTask(AstOutlinePanel owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		Rectangle bounds = owner.selectedRow.getBounds();
		int pos = owner.scrollPane.getVerticalScrollBar().getValue();
		int h = owner.scrollPane.getVerticalScrollBar().getVisibleAmount();
		int sh = 20;
		int y = bounds.y;
		
		if(y - sh >= pos && y + sh < pos + h)
		{
			return; 
		}
		// A row below the view causes no scroll when the view is already at the bottom; a row
		// above it is placed 60 pixels below the top, but never above 0.
		if(y >= pos) {
			if( pos + h >= owner.scrollPane.getVerticalScrollBar().getMaximum())
				return;
		}
		else if(y < pos)
		{
			y = y - 3 * sh;
			if(y < 0) y = 0;
		}
		
		Point p = new Point(0, Math.max(y,0));
		owner.scrollPane.getViewport().setViewPosition(p);
	}
}
