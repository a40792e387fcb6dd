/*
 * Renders each cell of the editing dialog's table, coloring it by selection and look and feel, and
 * turns the text to the theme's error color when the path does not exist on disk.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.table.DefaultTableCellRenderer;

class FileCellRenderer extends DefaultTableCellRenderer {

    private final FileListEditor fileListEditor;

	FileCellRenderer(FileListEditor fileListEditor) {
        this.fileListEditor = fileListEditor;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component rr = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The cell value is turned to text and wrapped in a File, so the existence check below
        // works on whatever string the cell holds.
        File f = new File(value + "");

        if (isSelected) {
            rr.setForeground(table.getSelectionForeground());
            rr.setBackground(table.getSelectionBackground());
        } else if (SwingUtils.isNimbusActive()) {
            Color c = null;
            if (c == null || c instanceof javax.swing.plaf.UIResource) {
                Color c2 = UIManager.getColor("Table.alternateRowColor");
                if (c2 != null && row % 2 == 0) {
                    c = c2;
                } else {
                    c = SwingUtils.copyColor(UIManager.getColor("Table.background"));
                }
            }
            rr.setForeground(table.getForeground());
            rr.setBackground(c);
        } else {
            rr.setForeground(table.getForeground());
            rr.setBackground(table.getBackground());
        }
        // This check runs after the colors are chosen, so a missing file shows in the error color
        // even on a selected row.
        if (!f.exists()) {
            rr.setForeground(SwingUtils.copyColor(ThemeManager.getInstance().getErrorColor()));
        }
        return rr;
    }
}
