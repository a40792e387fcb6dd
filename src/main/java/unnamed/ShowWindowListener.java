/*
 * Menu action that opens the host's completion popup; it carries no state beyond the owning menu
 * builder.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowWindowListener implements ActionListener {
	final ContextMenuBuilder outer;

	ShowWindowListener(ContextMenuBuilder outer) {
		this.outer = outer;
	}

	public void actionPerformed(ActionEvent e) {
		outer.host.completionPopup.open();
	}
}
