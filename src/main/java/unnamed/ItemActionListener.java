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
	 * Navigates to the text, passing whether Shift was held during the click.
	 */
	public void actionPerformed(ActionEvent e) {
		outer.host.navigator.navigateTo(text, SwingUtils.isShiftPressed(e));
	}
}
