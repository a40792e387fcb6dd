/*
 * Table cell renderer that returns one shared DateRangePanel for column 7. The panel is loaded
 * with that row's PackageStats2 and given the table's selected or normal background; every other
 * column uses the default label renderer.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

class DateRangeRenderer extends DefaultTableCellRenderer
{
    DateRangePanel panel;
    final PackagesDialog dialog;

    DateRangeRenderer(PackagesDialog dialog)
    {
        this.dialog = dialog;
        panel = new DateRangePanel(this.dialog);
    }

    public Component getTableCellRendererComponent(
        JTable table, Object value,
        boolean isSelected, boolean hasFocus,
        int row, int col)
    {
        // Column 7 carries the PackageStats2 object itself in the model, which is what makes the
        // cast below hold.
        if (col==7) {
            if (isSelected)
                panel.setBackground(UIManager.getColor("Table.selectionBackground"));
            else
                panel.setBackground(UIManager.getColor("Table.background"));
            panel.setRow((PackageStats2)value);
            return panel;
        }
        else {
            return super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, col);
        }
    }
}
