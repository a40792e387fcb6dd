package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Swing reports the popup trigger on press on some platforms and on release on others, so both
 * events are checked.
 */
class ErrorPopupAdapter extends MouseAdapter
{
	final AstOutlinePanel owner;
	
	ErrorPopupAdapter(AstOutlinePanel owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void mousePressed(MouseEvent e)
	{
		if(e.isPopupTrigger())
			showErrorMenu(e);
	}
	
	
	@Override
	public void mouseReleased(MouseEvent e)
	{
		if(e.isPopupTrigger())
			showErrorMenu(e);
	}


	void showErrorMenu(MouseEvent e)
	{
		JPopupMenu popup = new JPopupMenu();
		// The message becomes an html menu label, escaped so that it shows as it is.
		popup.add(HtmlEscaper.escape(owner.errorButton.getText(), true));
		popup.show(owner.errorButton, 0, owner.errorButton.getHeight());
		
	}
}
