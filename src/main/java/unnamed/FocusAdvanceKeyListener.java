/*
 * Moves keyboard focus to a fixed target when Down or Enter is pressed, and selects all of the
 * target's text if it is a text component; ParamDialog attaches one to each single-line field
 * except the last.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

class FocusAdvanceKeyListener extends KeyAdapter
{
	final JComponent target;
	final ParamDialog owner;

	FocusAdvanceKeyListener(ParamDialog owner, JComponent target)
	{
		super();
		this.owner = owner;
		this.target = target;
	}

	@Override
	public final void keyPressed(KeyEvent evt)
	{
		if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_ENTER)
		{
			target.requestFocus();
			if (target instanceof JTextComponent)
				((JTextComponent) target).selectAll();
		}
	}
}
