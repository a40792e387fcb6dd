/*
 * Menu action that starts a new thread to search for a text in a source file and in the files that
 * use it. Dependency detection and the search setup then run off the event thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindUsagesListener implements ActionListener {
	final SourceFile target;
	final String text;
	final ContextMenuBuilder outer;

	FindUsagesListener(ContextMenuBuilder outer, SourceFile target, String text) {
		this.outer = outer;
		this.target = target;
		this.text = text;
	}

	public void actionPerformed(ActionEvent e) {
		FindUsagesTask task = new FindUsagesTask(this);
		new Thread(task).start();
	}
}
