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
	 * Opens the stored text in the editor window, starting at position 0.
	 */
	public void actionPerformed(ActionEvent e) {
		outer.host.editorWindow.openAt(text, 0);
	}
}
