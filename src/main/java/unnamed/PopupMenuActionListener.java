package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupMenuActionListener implements ActionListener
{
	final FilePathField o;
	
	PopupMenuActionListener(final FilePathField o)
	{
		this.o = o;
	}

	/**
	 * Shows the history menu on every action, whatever its source.
	 */
	@Override
	public void actionPerformed(final ActionEvent e)
	{
		o.showHistoryMenu();
	}
}
