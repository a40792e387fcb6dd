/*
 * Builds a popup from MenuFactory for the font currently in the chooser and shows it at the
 * top-left corner of the button. Each pick goes to a CharPickListener, which appends it to
 * textField. The font is read on every click, so the popup follows the latest choice.
 */
package unnamed;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

class SpecialCharsListener implements ActionListener
{

	final FontChooser fontChooser;

	final JTextField textField;

	final JButton specialButton;

	final AddOutlinedTextListener parent;

	SpecialCharsListener(AddOutlinedTextListener parent,
			FontChooser fontChooser, JTextField textField,
			JButton specialButton)
	{
		this.parent = parent;
		this.fontChooser = fontChooser;
		this.textField = textField;
		this.specialButton = specialButton;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		final Font fontOfSpecialChars = fontChooser.getChars();

		final JPopupMenu specialPopup = MenuFactory.createPopupMenu(
				fontOfSpecialChars, new CharPickListener(this));

		specialPopup.show(specialButton, 0, 0);
	}
}
