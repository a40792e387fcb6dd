/*
 * Copies a text summary of the selected result rows to the clipboard: a header with the row count
 * and the current search text, then one line per location.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

class ShowSelectedListener implements ActionListener {
	final List rows;
	final ResultsPanel panel;
	
	ShowSelectedListener(ResultsPanel panel, List rows){
		this.panel = panel;
		this.rows = rows;
	}
	
	public void actionPerformed(ActionEvent e1) {
		StringBuilder sb = new StringBuilder("" + rows.size()
				+ " selected occurences of "
				+ panel.searchField.getText() + "\r\n");
		for (Iterator i = rows.iterator(); i.hasNext();) {
			SourceLocation location = (SourceLocation) i.next();
			// Each row is written with SourceLocation's toString and preceded by CRLF, so the
			// first row follows a blank line.
			sb.append("\r\n" + location);
		}
		Clipboard2.copy(sb.toString());
	}

}
