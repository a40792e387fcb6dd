/*
 * Lets the Down arrow move from a multi-line text area to the next editor, but only from its last
 * line, so Down still moves between lines inside the area.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

class TextAreaExitKeyListener extends KeyAdapter
{
	final JTextArea textArea;
	final JComponent nextComponent;
	final ParamDialog owner;

	TextAreaExitKeyListener(ParamDialog owner, JTextArea textArea, JComponent nextComponent)
	{
		super();
		this.owner = owner;
		this.textArea = textArea;
		this.nextComponent = nextComponent;
	}

	@Override
	final public void keyPressed(KeyEvent evt)
	{
		// leave the area downwards only from its last line
		if (evt.getKeyCode() == KeyEvent.VK_DOWN)
		{
			final String text = textArea.getText();
			final int lastNewline = text.lastIndexOf('\n');
			// With no newline, lastIndexOf gives -1 and any caret position qualifies; for text
			// a\nb the caret must be at 2 or 3.
			if (textArea.getCaretPosition() > lastNewline)
			{
				nextComponent.requestFocus();
				if (nextComponent instanceof JTextComponent)
					((JTextComponent) nextComponent).selectAll();
			}
		}
	}
}
