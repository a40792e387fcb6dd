package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

/**
 * Sets the panel tooltip to the bookmark remarks and messages of the line under the pointer.
 */
class TooltipMouseListener extends MouseAdapter
{
	final ScrollMarkerPanel markers;
	
	TooltipMouseListener(ScrollMarkerPanel markers)
	{  this.markers=markers;
	}
	
	/** if the mouse is over a line where we have messages, create a tooltip */ 
	@Override
	public final void mouseMoved(MouseEvent ev)
	{
		int i = markers.yToLine(ev.getY());
		if (i<0)
		return;

		// Cleared first, so a line with nothing to show does not keep the previous line's tooltip.
		markers.setToolTipText(null);
		if (AppContext.hasActiveFile() && AppContext.getMainWindow().editor.getCurrentSource()!=null)
		{
			StringBuilder mm=new StringBuilder();
			String           path = AppContext.getMainWindow().editor.getCurrentSource().getQualifiedName();
			
			// if there are bookmarks on this line, show them.
			for( BookmarkEntry b : (List<BookmarkEntry>) AppContext.getBookmarks().findEntries(path, i))
			 mm.append( ""+b.getRemark() + "<br>");
			
			// if there are messages on this line, show them.
			List<LineMessage> l = MessageStore.getInstance().getMessagesAt(path, i);
			if (!l.isEmpty())
			{  // add messages to existing notes
				for( LineMessage m:l)
				{	mm.append(""+m.getFormattedMessage(true) + "<br>");
				}
			}
			if (mm.length()>0)
			{
				// Swing renders tooltip text starting with <html> as HTML, so the <br> separators
				// become line breaks.
				markers.setToolTipText("<html><body>"+mm.toString().trim());
			}
		}
	}
}
