package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/** the "Classes" tab: a double-click opens a library class in the editor, a right-click on a file shows its LibraryPopupMenu */
class ClassTreeMouseListener extends MouseAdapter {
	final AppContext frame;

	ClassTreeMouseListener(AppContext frame) {
		this.frame = frame;
	}

	public void mousePressed(MouseEvent e) {
		TreePath path = ((JTree) e.getComponent()).getPathForLocation(e.getX(), e.getY());
		if (path == null) return;
		IndexedClass node = (IndexedClass) path.getLastPathComponent();
		if (SwingUtilities.isRightMouseButton(e) && node.isFile) new LibraryPopupMenu(node, e);
		else if (e.getClickCount() == 2 && node.isJavaFile()) frame.openSource(node, true);
	}
}
