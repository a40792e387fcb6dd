/*
 * Forwards both window-closing and window-closed events to DumpController.onClose, whose closing
 * flag lets the settings be saved only once.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class BrowserWindowListener extends WindowAdapter {

	final DumpController owner;

	BrowserWindowListener(DumpController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.onClose();
	}
	
	@Override
	public void windowClosed(WindowEvent e) {
		owner.onClose();
	}

}
