/*
 * On a click of the error button, passes its whole text, with the "ERR: " prefix, to jumpToLine to
 * select the reported place.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ErrorJumpListener implements ActionListener
{
	final AstOutlinePanel owner;
	
	ErrorJumpListener(AstOutlinePanel owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		String method = owner.errorButton.getText();
		owner.jumpToLine(method);
	}
}
