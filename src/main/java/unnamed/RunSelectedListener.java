/*
 * Main-menu action that runs the project tree's selected node with no extra arguments. It runs
 * only when that node is a source file; otherwise the click does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunSelectedListener implements ActionListener {
	final MainMenu outer;

	RunSelectedListener(MainMenu outer) {
		this.outer = outer;
	}

	public void actionPerformed(ActionEvent e) {
		SourceNode projectNode = outer.projectTree.getSelectedNode();
		if (projectNode != null && projectNode instanceof SourceFile) {
			SourceFile b = (SourceFile) projectNode;
			outer.host.runSource(b, false, null, null, false);
		}
	}
}
