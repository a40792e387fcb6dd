package unnamed;

import javax.swing.table.AbstractTableModel;

/** The usage matrix cells: empty, a usage count, or "x" when counts are not shown. */
final class UsageTableModel extends AbstractTableModel {
    final UsageMatrixDialog dialog;

    UsageTableModel(UsageMatrixDialog dialog) {
        this.dialog = dialog;
    }

    public int getRowCount() {
        return dialog.closure.length;
    }

    public int getColumnCount() {
        return dialog.closure.length;
    }

    @Override
    public String getColumnName(int column) {
        return dialog.data.getClassNames()[column];
    }

    public Object getValueAt(int row, int column) {
        final int v = dialog.closure[row][column];
        if (v == 0 || row == column) return "";
        if (!dialog.data.countsAvailable && dialog.withoutCountBox.isSelected()) return "x";
        return "" + v;
    }
}
