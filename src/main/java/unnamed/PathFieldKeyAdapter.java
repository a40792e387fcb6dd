package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PathFieldKeyAdapter extends KeyAdapter
{
	final FilePathField o;
	
	PathFieldKeyAdapter(final FilePathField o)
	{
		this.o = o;
	}

	@Override
	public void keyReleased(final KeyEvent e)
	{
		// The completion shortcuts apply only while the caret is at the end of the text.
		final boolean caretAtEnd = o.pathField.getCaretPosition() == o.pathField.getText().length();

		if (caretAtEnd)
		{
			// The modifiers must be exactly Ctrl. Ctrl+Shift+T does nothing.
			if (e.getModifiers() == KeyEvent.CTRL_MASK && e.getKeyCode() == KeyEvent.VK_T)
				o.showSuggestionMenu();
			if (e.getKeyCode() == KeyEvent.VK_TAB && o.pathField.getCaretPosition() == o.pathField.getText().length())
				o.showSuggestionMenu();
			if (e.getKeyCode() == KeyEvent.VK_RIGHT)
				o.pathField.transferFocusBackward();
		}
		// Up and Down move focus wherever the caret is.
		if (e.getKeyCode() == KeyEvent.VK_UP)
			o.pathField.transferFocusBackward();
		if (e.getKeyCode() == KeyEvent.VK_DOWN)
			o.pathField.transferFocus();

		// Re-initialisation is only scheduled once the field is initialized.
		if (o.initialized)
			o.scheduleInit();
	}
}
