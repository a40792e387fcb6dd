package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ItemActionListener implements ActionListener {
	final String text;
	final ContextMenuBuilder outer;

	ItemActionListener(ContextMenuBuilder outer, String text) {
		this.outer = outer;
		this.text = text;
	}

	/**
	 * Highlights all occurrences of the text; with Shift the highlight tolerates indents and spaces.
	 */
	public void actionPerformed(ActionEvent e) {
		outer.host.getHighlighter().highlightOccurrences(text, SwingUtils.isShiftPressed(e));
	}
}
