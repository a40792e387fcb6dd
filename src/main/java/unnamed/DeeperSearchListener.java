/*
 * Opens a search dialog limited to the distinct files behind the selected result rows.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DeeperSearchListener implements ActionListener {
	final List rows;
	final ResultsPanel panel;
	
	DeeperSearchListener(ResultsPanel panel, List rows){
		this.panel = panel;
		this.rows = rows;
	}
	
	public void actionPerformed(ActionEvent e1) {
		List files = new ArrayList();
		for (Iterator i = rows.iterator(); i.hasNext();) {
			SourceLocation location = (SourceLocation) i.next();
			// The contains check keeps each file once, in first-seen order. For example, three
			// rows in two files give a two-file search.
			if (!files.contains(location.file))
				files.add(location.file);
		}
		new SearchDialog(files, false, "Deeper search in " + files.size()
				+ " files");
	}

}
