package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Options menu of the tRun window: always on top, call in the EDT, and the call as test code.
 */
final class OptsButtonAction implements ActionListener
{
	final ParamDialog dialog;
	final JButton button;

	OptsButtonAction(final ParamDialog dialog, JButton button)
	{
		this.dialog = dialog;
		this.button = button;
		dialog.alwaysOnTopBox.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == dialog.alwaysOnTopBox)
		{
			dialog.frame.setAlwaysOnTop(dialog.alwaysOnTopBox.isSelected());
			return;
		}
		if (("" + e.getActionCommand()).startsWith("Show "))
		{
			dialog.showTestCode(e.getActionCommand().contains("JUnit"));
			return;
		}
		JPopupMenu menu = new JPopupMenu();
		menu.add(dialog.alwaysOnTopBox);
		menu.add(dialog.callInEdtBox);
		menu.addSeparator();
		JMenuItem code = new JMenuItem("Show call code");
		menu.add(code);
		code.addActionListener(this);
		JMenuItem test = new JMenuItem("Show JUnit test code");
		menu.add(test);
		test.addActionListener(this);
		menu.show(button, 0, button.getHeight());
	}
}
