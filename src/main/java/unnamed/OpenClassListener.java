/*
 * Menu action that opens the given project source file through the app context, with the same true
 * flag that favorite buttons use.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenClassListener implements ActionListener {
	final SourceFile target;
	final ContextMenuBuilder outer;

	OpenClassListener(ContextMenuBuilder outer, SourceFile target) {
		this.outer = outer;
		this.target = target;
	}

	public void actionPerformed(ActionEvent e) {
		AppContext.getInstance().open(target, true);
	}
}
