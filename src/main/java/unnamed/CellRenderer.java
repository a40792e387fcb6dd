package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/** Matrix cells: grey diagonal, indirect usages in orange, and the clicked row and column tinted. */
final class CellRenderer extends DefaultTableCellRenderer {
    final UsageMatrixDialog dialog;

    CellRenderer(UsageMatrixDialog dialog) {
        this.dialog = dialog;
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (isSelected) return this;
        if (row == column) {
            setBackground(Color.lightGray);
        } else if (dialog.closure[row][column] != 0 && dialog.data.getMatrix()[row][column] == 0) {
            setBackground(new Color(255, 200, 120));
        } else if (row == dialog.selectedRow || column == dialog.selectedColumn) {
            setBackground(new Color(220, 230, 255));
        } else {
            setBackground(table.getBackground());
        }
        return this;
    }
}
