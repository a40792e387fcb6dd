/*
 * On each selection change, maps the selected view row to a model row and shows that member's doc;
 * the pane is set to HTML each time first.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {
    final ArgumentsDialog owner;

    SelectionChangeListener(ArgumentsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        owner.javaDocView.setContentType("text/html");
        int row = owner.tableModel.toModelRow(owner.table.getSelectedRow());
        // A negative row leaves the doc shown unchanged.
        if (row >= 0) {
            AttributeCompletionItem oa = owner.model.getItem(row);
            owner.showMemberDoc(oa);
        }
    }
}
