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
	 * Opens the type browser over project and library types, filtered by the stored text.
	 */
	public void actionPerformed(ActionEvent e) {
		outer.host.completionManager.showPopup(outer.host.getCurrentSource(), outer.host.getDocument(), outer.host.getEditorPane().getCaretPosition(), false, text, true, null);
	}
}
