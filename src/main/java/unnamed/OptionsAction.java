/*
 * Forwards the "available options" button click to the dialog, which runs the jar and shows its
 * output.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsAction implements ActionListener
{
	public OptionsAction(CheckStyleDialog checkStyleDialog)
	{
		super();
		this.dialog= checkStyleDialog;
	}

	private final CheckStyleDialog dialog;

	@Override
	public void actionPerformed(ActionEvent ev)
	{
		dialog.showAvailableOptions();
	}
}
