package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenItemListener implements ActionListener {
	final String text;
	final ContextMenuBuilder outer;

	OpenItemListener(ContextMenuBuilder outer, String text) {
		this.outer = outer;
		this.text = text;
	}

	/**
	 * Finds the first occurrence of the stored text, searching from position 0.
	 */
	public void actionPerformed(ActionEvent e) {
		outer.host.completionPopup.searchAt(text, 0);
	}
}
