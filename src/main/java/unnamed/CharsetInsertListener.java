/*
 * Handles clicks on the buttons of the charset menu that the popup listener builds, and inserts
 * each button's label into the frame's text area.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class CharsetInsertListener implements ActionListener
{
	final CharsetPopupListener parent;

	//<editor-fold defaultstate="collapsed" desc="member methods">

	CharsetInsertListener(final CharsetPopupListener theParent)
	{
		parent = theParent;
	}

	@Override
	public void actionPerformed(final ActionEvent e)
	{
		final JButton button = (JButton) e.getSource();
		final String key = button.getText();

		// The label goes at the end of the text, not at the caret.
		parent.frame.textArea.setText(parent.frame.textArea.getText()+key);
	}

	//</editor-fold>
}
