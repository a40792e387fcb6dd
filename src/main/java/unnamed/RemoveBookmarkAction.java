/*
 * Removes every selected bookmark row. View rows are mapped to model rows, negative results are
 * dropped, and the rest go to the model in one removeRows call.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class RemoveBookmarkAction implements ActionListener {
    final BookmarksMouseListener l;

    RemoveBookmarkAction(BookmarksMouseListener l) {
        this.l = l;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Vector indeces = new Vector();
        int[] rows = l.dialog.table.getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            int r = l.dialog.tableModel.toModelRow(rows[i]);
            if (r >= 0)
                indeces.add(r);
        }
        l.dialog.model.removeRows(indeces);
    }
}
