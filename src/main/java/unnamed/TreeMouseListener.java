/*
 * Mouse listener for the trees from buildStacktraceTabs: on a press, it passes the selected node,
 * if there is one, to updateStatus for the status label.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;

class TreeMouseListener extends MouseAdapter {

	final JTree tree;
	final DumpController browser;

	TreeMouseListener(DumpController browser, JTree tree) {
		super();
		this.browser = browser;
		this.tree = tree;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (tree.getSelectionPath() != null) {
			browser.updateStatus((StackFrameNode) tree.getSelectionPath().getLastPathComponent());
		}
	}

}
