/*
 * Keeps the dialog's selected item and button states in step with the table selection by mapping
 * the selected view row to a model row and looking up its item.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionListener implements ListSelectionListener {

    final AttributeCompletionDialog DialogRef;

    RowSelectionListener(final AttributeCompletionDialog D) {
        DialogRef = D;
    }

    @Override
	public void valueChanged(final ListSelectionEvent ev) {
        final int XRow = DialogRef.tableModel.toModelRow(DialogRef.table.getSelectedRow());
        // A negative row means nothing is selected, and the previous selection is then kept.
        if (XRow >= 0) {
            final AttributeCompletionItem sel = DialogRef.items.getEntry(XRow);
            DialogRef.setSelectedItem(sel);
            DialogRef.updateButtons(sel);
        }
    }

}
