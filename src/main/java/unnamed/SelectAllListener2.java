/*
 * Replaces the canvas selection with every entry of components except the tool panel, then
 * refreshes how the selection is shown.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllListener2 implements ActionListener
{

	final MainFrame2 canvas;
	
	SelectAllListener2(MainFrame2 canvas)
	{
		this.canvas = canvas;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		canvas.selection.clear();
		canvas.selection.addAll( canvas.components );
		// Removing the tool panel after addAll keeps it out of the selection, even though it may
		// be listed in components.
		canvas.selection.remove( canvas.toolPanel);
		canvas.refreshSelection();
	}

}
