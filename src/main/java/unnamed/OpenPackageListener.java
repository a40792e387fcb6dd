/*
 * Menu action that opens the given indexed library class through the app context; it makes the
 * same call OpenClassListener makes for project files.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenPackageListener implements ActionListener {
	final IndexedClass target;
	final ContextMenuBuilder outer;

	OpenPackageListener(ContextMenuBuilder outer, IndexedClass target) {
		this.outer = outer;
		this.target = target;
	}

	public void actionPerformed(ActionEvent e) {
		AppContext.getInstance().open(target, true);
	}
}
