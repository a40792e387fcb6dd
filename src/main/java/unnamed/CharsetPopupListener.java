/*
 * Opens the charset menu at the top-left corner of the given button. MenuFactory builds the menu
 * from the text area's font and a new insert listener that points back here, so clicks reach the
 * same frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class CharsetPopupListener implements ActionListener
{
	final JButton button;
	final ConverterFrame frame;

	//<editor-fold defaultstate="collapsed" desc="member methods">

	CharsetPopupListener(final ConverterFrame theFrame, JButton add)
	{
		frame = theFrame;
		button = add;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		MenuFactory.createCharsetMenu(frame.textArea.getFont(), new CharsetInsertListener(this)).show(button, 0, 0);
	}


	//</editor-fold>
}
