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
	 * Replaces the file selection with display names. Files that share a display name collapse
	 * into one entry of the set.
	 */
	public void actionPerformed(ActionEvent e) {
		final Set names = new HashSet();
		for (Iterator i = selection.iterator(); i.hasNext();) {
			SourceFile sourceFile = (SourceFile) i.next();
			names.add(sourceFile.getDisplayName());
		}
		AppContext.getApplication().getFileSelection().setSelection(names);
	}

}
