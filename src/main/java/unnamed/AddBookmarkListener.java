/*
 * Context-menu action that records a bookmark for a source node's line range in the project
 * settings, after asking the user for an optional description.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class AddBookmarkListener implements ActionListener {
	final SourceNode node;
	/**
	 * Only indexes 0 and 1 are read, and they are passed in that order to BookmarkEntry as the
	 * start and end line.
	 */
	final int[] lines;
	final ContextMenuBuilder outer;

	AddBookmarkListener(ContextMenuBuilder outer, SourceNode node, int[] lines) {
		this.outer = outer;
		this.node = node;
		this.lines = lines;
	}

	public void actionPerformed(ActionEvent e) {
		if (node != null) {
			String descr = JOptionPane.showInputDialog(outer.host, "Bookmark description (optional)", "Add a Bookmark", JOptionPane.QUESTION_MESSAGE);
			// Cancelling the dialog returns null, so no bookmark is added; an empty description
			// still adds one.
			if (descr == null) return;
			AppContext.getProjectSettings().addSourceEntry(new BookmarkEntry(node.getQualifiedName(), lines[0], lines[1], descr));
		}
	}
}
