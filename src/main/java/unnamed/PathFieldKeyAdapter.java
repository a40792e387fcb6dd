/*
 * Key handler for the path field. With the caret at the end of the text, Ctrl+T or Tab opens the
 * suggestion menu and Right moves focus backward. Up and Down move focus wherever the caret is,
 * and every key release asks an initialized field to refresh.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PathFieldKeyAdapter extends KeyAdapter
{
	final FilePathField fileField;
	
	PathFieldKeyAdapter(final FilePathField fileField)
	{
		this.fileField = fileField;
	}

	@Override
	public void keyReleased(final KeyEvent e)
	{
		final boolean caretAtEnd = fileField.pathField.getCaretPosition() == fileField.pathField.getText().length();

		if (caretAtEnd)
		{
			// getModifiers must equal CTRL_MASK exactly, so Ctrl+Shift+T does not match.
			if (e.getModifiers() == KeyEvent.CTRL_MASK && e.getKeyCode() == KeyEvent.VK_T)
				fileField.showSuggestionMenu();
			if (e.getKeyCode() == KeyEvent.VK_TAB && fileField.pathField.getCaretPosition() == fileField.pathField.getText().length())
				fileField.showSuggestionMenu();
			if (e.getKeyCode() == KeyEvent.VK_RIGHT)
				fileField.pathField.transferFocusBackward();
		}
		if (e.getKeyCode() == KeyEvent.VK_UP)
			fileField.pathField.transferFocusBackward();
		if (e.getKeyCode() == KeyEvent.VK_DOWN)
			fileField.pathField.transferFocus();

		if (fileField.initialized)
			fileField.scheduleInit();
	}
}
