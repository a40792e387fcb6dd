/*
 * Action that opens the path field's history menu whenever it fires, for example from a button or
 * menu item.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupMenuActionListener implements ActionListener
{
	final FilePathField fileField;
	
	PopupMenuActionListener(final FilePathField fileField)
	{
		this.fileField = fileField;
	}

	@Override
	public void actionPerformed(final ActionEvent e)
	{
		fileField.showHistoryMenu();
	}
}
