/*
 * Button handler that first disables the frame's add-accelerators button and then calls the
 * frame's addAccelerators.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisableAndResetListener implements ActionListener {
	final MainFrame frame;

	DisableAndResetListener(MainFrame frame) {
		super();
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame.addAcceleratorsButton.setEnabled(false);
		frame.addAccelerators();
	}
}
