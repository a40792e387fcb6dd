package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class SelectionSubmitListener implements ActionListener {
	final Set selection;
	final ResultsPanel panel;
	
	SelectionSubmitListener(ResultsPanel panel, Set selection){
		this.panel = panel;
		this.selection = selection;
	}
	
	/**
	 * Replaces the highlighted names of the project tree with the qualified names of the files.
	 */
	public void actionPerformed(ActionEvent e) {
		final Set names = new HashSet();
		for (Iterator i = selection.iterator(); i.hasNext();) {
			SourceFile sourceFile = (SourceFile) i.next();
			names.add(sourceFile.getQualifiedName());
		}
		AppContext.getMainFrame().getSourcesPanel().expandNames(names);
	}

}
