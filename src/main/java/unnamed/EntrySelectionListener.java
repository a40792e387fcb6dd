/*
 * Keeps the editor in step with the table selection, storing the editor text into the previous
 * entry before loading the new one, so an edit survives a switch.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class EntrySelectionListener implements ListSelectionListener {
	final AutoReplaceDialog dialog;
	
	EntrySelectionListener(AutoReplaceDialog dialog) {
		this.dialog=dialog;
	}
	
	@Override
	public void valueChanged(ListSelectionEvent lse) {
		// save current
		if(dialog.selected!=null) {
			dialog.selected.setReplacement(dialog.editor.getText());
		}
		
		// load new
		final int rr=dialog.sorter.toModelRow(dialog.table.getSelectedRow());
		if(rr>=0) dialog.selected=dialog.model.getEntry(rr);
		else dialog.selected=null;
		
		if(dialog.selected!=null) {
			dialog.editor.setText(dialog.selected.getReplacement());
			new SyntaxHighlighter((ConsoleDocument)dialog.editor.getDocument());
			try {
				assert dialog.selected!=null;
				// Puts the caret rewind characters before the end; the 23-character println
				// default with rewind 3 lands at 20, between the quotes. An out-of-range offset
				// throws and is ignored.
				dialog.editor.setCaretPosition(dialog.selected.getReplacement().length()-dialog.selected.rewind);
			} catch(Exception e) {
			}
		} else {
			dialog.editor.setText("");
		}
	}
}
