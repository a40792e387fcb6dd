package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenFileListener implements ActionListener {
	final String text;
	final ContextMenuBuilder outer;

	OpenFileListener(ContextMenuBuilder outer, String text) {
		this.outer = outer;
		this.text = text;
	}

	/**
	 * Asks the host to open the stored text, flag true.
	 */
	public void actionPerformed(ActionEvent e) {
		outer.host.open(text, true, null);
	}
}
