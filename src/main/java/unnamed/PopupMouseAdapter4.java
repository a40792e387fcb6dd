/*
 * Asks the owning panel to show its context menu on both mouse press and release, because
 * platforms differ on which of the two events is the popup trigger.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter4 extends MouseAdapter
{ 
	public void mousePressed(final MouseEvent e)
	{
		if (e.isPopupTrigger()) owner.showMenu(e);
	}
	public void mouseReleased(final MouseEvent e)
	{
		if (e.isPopupTrigger()) owner.showMenu(e);
	}
	
	
	
	final FileListPanel owner;
	PopupMouseAdapter4(FileListPanel owner) { this.owner = owner; }
}
