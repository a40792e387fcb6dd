/*
 * Appends typed characters to the dialog's filter text field and refreshes the filter bar after
 * each one. Backspace, Delete or Left on an empty field cancel and close the dialog instead.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class FilterFieldKeyListener extends KeyAdapter
{
	final JTextField filterTextField;
	final ImportCompletionDialog dlg;
	FilterFieldKeyListener(ImportCompletionDialog dlg, JTextField filterTextField)
		{
		this.dlg = dlg;
		this.filterTextField = filterTextField;
		}

	@Override
	public void keyTyped(KeyEvent e)
		{
		if (e.getKeyCode() == KeyEvent.VK_UP) return;
		if (e.getKeyCode() == KeyEvent.VK_DOWN) return;
		if (e.getKeyCode() == KeyEvent.VK_ENTER) return;
		
		char ch = e.getKeyChar();
		if (ch == '\n') return;
		
		if (filterTextField.getText().length() == 0)
			if (ch == '\b'
			|| ch == '\u007f'
			|| e.getKeyCode() == KeyEvent.VK_LEFT)
				{
				// cancel and close
				dlg.cancelled = true;
				dlg.setVisible(false);
				return;
				}		
		// With text present, backspace and delete characters are dropped rather than removing a
		// character.
		if (ch == '\b' || ch == '\u007f') return;
		
		filterTextField.setText(filterTextField.getText() + ch);			
		dlg.filterBar.refresh();
		}
		
}
