/*
 * Appends a batch of rows to a ListTableModel2 when run, between its change notifications, then
 * fires a data-changed event; ListTableModel2 queues it when rows are added off the event thread.
 */
package unnamed;

class AddRowsTask implements Runnable {
    final TableRow[] rows;
    final ListTableModel2 table;

    AddRowsTask(ListTableModel2 table, TableRow[] rows) {
        this.table = table;
        this.rows = rows;
    }

    public void run() {
        table.notifyChanged();
        for (TableRow tableRow : rows) {
            table.rows.add(tableRow);
        }
        table.notifyUnchanged();
        table.fireTableDataChanged();
    }
}
