/*
 * Opens in the owning Editor the first item currently selected in a table. The selection is read
 * through the Editor's model, using the table and the Editor's current selection mode.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JTable;

class EditFirstListener implements ActionListener {
    final JTable table;
    final Editor owner;

    EditFirstListener(Editor owner, JTable table) {
        this.owner = owner;
        this.table = table;
    }

    public void actionPerformed(ActionEvent e) {
        List selected = owner.model.getSelectedItems(table, owner.selectionMode);
        // With nothing selected the action does nothing, which also keeps get(0) from failing.
        if (selected.size() < 1) return;

        owner.edit((Item) selected.get(0));
    }
}
