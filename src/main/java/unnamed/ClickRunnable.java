package unnamed;

/** Shows the details of the clicked matrix cell and repaints the highlighted row and column. */
final class ClickRunnable implements Runnable {
    final MatrixMouseListener listener;
    final int row, col;

    ClickRunnable(MatrixMouseListener listener, int row, int col) {
        this.listener = listener;
        this.row = row;
        this.col = col;
    }

    public void run() {
        listener.dialog.showDetail(row, col);
        listener.dialog.table.repaint();
        listener.dialog.table.getTableHeader().repaint();
        listener.dialog.rowNameTable.repaint();
    }
}
