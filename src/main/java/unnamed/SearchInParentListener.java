/*
 * Searches for a text across the package that contains the given node. It searches project sources
 * when the node is a source file and library classes otherwise, with the shared search field
 * preset and regex off.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

class SearchInParentListener implements ActionListener {
	final String text;
	final SourceNode parent;
	final String label;
	final ContextMenuBuilder outer;

	SearchInParentListener(ContextMenuBuilder outer, String text, SourceNode parent, String label) {
		this.outer = outer;
		this.text = text;
		this.parent = parent;
		this.label = label;
	}

	public void actionPerformed(ActionEvent e) {
		Settings.getGlobalProperties().setProperty("SearchTool_searchTF", text);
		Settings.getGlobalProperties().setBoolean("SearchTool_regex", false);

		if (parent instanceof SourceFile) {
			List<SourceFile> allInhPackage = new ArrayList<SourceFile>();
			// Collects every source below the node's parent; the title shows the label followed by
			// .* and the count, so 12 files gives "(12 sources)".
			AppContext.getInstance().getProject().getSourceTree().collectNodesRecursive((SourceFile) parent.getParent(), allInhPackage, false, false);
			new SearchDialog(allInhPackage, false, "Search in " + label + ".* (" + allInhPackage.size() + " sources)");
		} else {
			List<IndexedClass> cls = new ArrayList<IndexedClass>();
			// This branch casts the node's parent to an indexed class, so any other parent type
			// fails here.
			AppContext.getProject().libraryTree.collectClasses(cls, (IndexedClass) parent.getParent(), true);
			new SearchDialog(cls, false, "Search in " + label + ".* (" + cls.size() + " classes)");
		}
	}
}
