package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PathFieldPopupAdapter extends MouseAdapter
{
	final FilePathField o;
	
	PathFieldPopupAdapter(final FilePathField o)
	{
		this.o = o;
	}

	/**
	 * The popup trigger fires on press on some platforms and on release on others, so both are
	 * checked.
	 */
	@Override
	public void mousePressed(final MouseEvent e)
	{
		if (e.isPopupTrigger())
			o.showHistoryMenu();
	}

	@Override
	public void mouseReleased(final MouseEvent e)
	{
		if (e.isPopupTrigger())
			o.showHistoryMenu();
	}
}
