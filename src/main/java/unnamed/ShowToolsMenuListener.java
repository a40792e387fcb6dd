package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Pops the jconsole / VisualVM / jmc menu under the toolbar button.
 */
class ShowToolsMenuListener implements ActionListener {
	final ProcessPanel panel;
	final JButton button;

	ShowToolsMenuListener(ProcessPanel panel, JButton button) {
		this.panel = panel;
		this.button = button;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.showToolsMenu(button);
	}
}
