/*
 * Opens the field's history menu on the platform's popup trigger; both press and release are
 * checked because platforms raise the trigger on different events.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PathFieldPopupAdapter extends MouseAdapter
{
	final FilePathField fileField;
	
	PathFieldPopupAdapter(final FilePathField fileField)
	{
		this.fileField = fileField;
	}

	@Override
	public void mousePressed(final MouseEvent e)
	{
		if (e.isPopupTrigger())
			fileField.showHistoryMenu();
	}

	@Override
	public void mouseReleased(final MouseEvent e)
	{
		if (e.isPopupTrigger())
			fileField.showHistoryMenu();
	}
}
