/*
 * Mouse listener for the thread dump trees from addThreadDumpTab: on a press, it passes the
 * selected node, if there is one, to updateStatus; releasing the button does nothing.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;

class TreeSelectionMouseListener2 extends MouseAdapter {

	final JTree tree;
	final DumpController browser;

	TreeSelectionMouseListener2(DumpController browser, JTree tree) {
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

	@Override
	public void mouseReleased(MouseEvent e) {
	}

}
