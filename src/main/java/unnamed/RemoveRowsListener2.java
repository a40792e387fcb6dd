/*
 * Removes the table rows that were selected when the popup menu was built.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

/** popped menu item listener:
 *      remove lines corresponding to specified model row indexes
 */
class RemoveRowsListener2
    implements ActionListener
{
    final int[] selectedRows;
    final RowPopupListener2 popup;
    RemoveRowsListener2(RowPopupListener2 owner, int[] indexes)
    {
        this.popup = owner;
        this.selectedRows = indexes;
    }
    public void actionPerformed(ActionEvent e)
    {
        ArrayList q = new ArrayList();
        // Selected indexes are view positions, so each one is mapped to a model index through the
        // popup's RowMapper before the row object is looked up. Row objects, not indexes, go to
        // removeRows, so removing one cannot shift the others.
        for (int x : selectedRows)
        {
          q.add(popup.rows.get(popup.sorter.toModelRow(x)));
        }
        popup.tableModel.removeRows(q);
    }
}
