package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

/**
 * Pops the operating system tools menu (processes, memory, network, console) under the button.
 */
class ShowOsToolsListener implements ActionListener {
	final ProcessPanel panel;
	final JButton button;

	ShowOsToolsListener(ProcessPanel panel, JButton button) {
		this.panel = panel;
		this.button = button;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JPopupMenu m = new JPopupMenu();
		ProcessTools.addMenuItems(m, panel);
		m.show(button, 0, button.getHeight());
	}
}
