package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the keyboard actions explorer, to test and debug the accelerators.
 */
class DebugExplorerAction implements ActionListener {
	@Override
	public void actionPerformed(ActionEvent e) {
		new MainFrame();
	}
}
