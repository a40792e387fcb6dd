/*
 * Supplies the one-column, read-only row header of class names beside the usage matrix, reading
 * names from the project on every call and either shortening them to simple names, when the global
 * short-names flag is set, or cutting the dialog's prefixLength characters from dotted names.
 */
package unnamed;

import javax.swing.table.DefaultTableModel;

class ClassNameTableModel extends DefaultTableModel {

    final UsageProject data;
    final UsageMatrixDialog dialog;

    ClassNameTableModel(UsageMatrixDialog dialog, Object[][] data, Object[] columns, UsageProject usageProject) {
        super(data, columns);
        this.dialog = dialog;
        this.data = usageProject;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public Object getValueAt(int row, int column) {
        if (AppContext.shortNames) {
            return NameUtil.simpleName(data.getClassNames()[row]);
        }
        String s = data.getClassNames()[row];
        // Names without a dot are shown whole, as is every name when prefixLength is 0.
        if (dialog.prefixLength > 0 && s.contains(".")) {
            return s.substring(dialog.prefixLength);
        }
        return s;
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    /** Also called by the super constructor, before data is set. */
    @Override
    public int getRowCount() {
        return data == null ? 0 : data.getClassNames().length;
    }
}
