package unnamed;

/** Same steps, in the same order, as the event-thread branch of clearRowsOnEdt. */
class TableResetTask implements Runnable {
    final ListTableModel2 table;

    TableResetTask(ListTableModel2 table) {
        this.table = table;
    }

    public void run() {
        table.notifyChanged();
        table.rows.clear();
        table.notifyUnchanged();
        table.fireTableDataChanged();
    }
}
