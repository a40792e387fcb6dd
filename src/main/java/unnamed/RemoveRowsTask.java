/*
 * Removes the given rows from a ListTableModel2 when run, between change notifications, then fires
 * a data-changed event; each item removes the first equal row, and ListTableModel2 queues it for
 * off-thread removals.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

class RemoveRowsTask implements Runnable {
    final Collection rows;
    final ListTableModel2 table;

    RemoveRowsTask(ListTableModel2 table, Collection rows) {
        this.table = table;
        this.rows = rows;
    }

    public void run() {
        table.notifyChanged();
        for (Iterator iterator = rows.iterator(); iterator.hasNext();) {
            TableRow tableRow = (TableRow) iterator.next();
            table.rows.remove(tableRow);
        }
        table.notifyUnchanged();
        table.fireTableDataChanged();
    }
}
