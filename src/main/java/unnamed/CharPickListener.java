/*
 * Appends the label of the clicked popup button to the end of the parent's letters field. The
 * caret position is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class CharPickListener implements ActionListener
{

	final SpecialCharsListener parent;

	CharPickListener(SpecialCharsListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The source is cast to JButton, so only buttons may register this listener.
		String added = ((JButton) e.getSource()).getText();

		final String newText = parent.textField.getText() + added;

		parent.textField.setText(newText);

	}
}
