/*
 * Asks the panel to show its context menu when a mouse event is the popup trigger. Both press and
 * release are checked, because platforms differ on which of them triggers a popup.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter3 extends MouseAdapter
{
	final ProcessPanel owner;
	
	PopupMouseAdapter3( ProcessPanel owner ) {
		super();
		this.owner = owner;
	}

	public @Override void mousePressed(MouseEvent e)
	{
		if (e.isPopupTrigger())
			this.owner.showContextMenu(e);
	}

	public @Override void mouseReleased(MouseEvent e)
	{
		if (e.isPopupTrigger())
			this.owner.showContextMenu(e);
	}
	
}
