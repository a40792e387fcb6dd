/*
 * Table model for the project files dialog. Row i is element i of the dialog's files list, and
 * each column derives one value from that SourceNode. Column 0 returns a single shared JLabel
 * whose shared StatusIcon is reconfigured on every call. Columns 4 to 10 mean different things for
 * SourceFile nodes and for other nodes, and columns 11 to 13 read coverage rates by qualified
 * name. Column names, the column count and the short-names checkbox all come from the dialog.
 * compareCells gives numeric or status orderings for columns 0, 2 and 3 and passes the rest to the
 * superclass.
 */
package unnamed;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.UIManager;

class FileTableModel2 extends FilterableTableModel {

    public FileTableModel2(ProjectFilesDialog dialog, boolean compact) {
        this.dialog = dialog;
        // The dialog passes whether coverage data exists as this flag, so true means all 14
        // columns are shown, not fewer.
        this.compact = compact;
    }

    /**
     * One icon and one label serve every row, so a returned label shows only the row most recently
     * asked for and must be rendered before the next column-0 call. The icon size is the tree font
     * size plus 2, so a 12-point font gives 14 pixels.
     */
    private final StatusIcon statusIcon = new StatusIcon(false, UIManager.getFont("Tree.font").getSize() + 2);
    JLabel statusLabel = new JLabel(statusIcon);
    final boolean compact;

    @Override
    public final int getColumnAlignment(int columnIndex) {
        // Status and path are left-aligned; dates, sizes, counts and percentages are
        // right-aligned.
        if (columnIndex < 2) return JLabel.LEFT; else return JLabel.RIGHT;
    }

    @Override
    public Object getValueAt(int row, int column) {
        SourceNode node = (SourceNode) dialog.files.get(row);
        if (column == 0) {
            if (node instanceof SourceFile) {
                SourceFile gnu = (SourceFile) node;
                // Source files take their look from the project tree renderer. Indexed classes
                // take theirs from the class renderer, with the marker color then forced to White.
                ProjectTreeCellRenderer.applyNodeStyle(statusIcon, gnu);
            } else if (node instanceof IndexedClass) {
                IndexedClass ic = (IndexedClass) node;
                ClassTreeCellRenderer.configureIcon(statusIcon, ic);
                statusIcon.setColor(BarColor.White);
            }
            statusLabel.setIcon(statusIcon);
            // When the colorizer is active, the label becomes opaque so the node's evaluated color
            // fills the cell. Otherwise it stays transparent and the table's own background shows
            // through.
            if (SourceColorizer.instance().isActive()) {
                statusLabel.setOpaque(true);
                statusLabel.setBackground(SourceColorizer.instance().evaluate(node).getColor());
            } else {
                statusLabel.setOpaque(false);
            }
            return statusLabel;
        } else if (column == 1) {
            // The checkbox is read on every call, so toggling it only needs a data-changed event
            // to update the column.
            if (dialog.shortNamesBox.isSelected()) {
                return NameUtil.simpleName(node.getQualifiedName());
            } else {
                return node.getQualifiedName();
            }
        } else if (column == 2) {
            return TimeUtils.formatRelativeDateTime(node.getLastModified());
        } else if (column == 3) {
            // Integer division by 1000 truncates, so 2499 bytes shows as 2 and 999 bytes as 0.
            return node.getSize() / 1000;
        } else if (node instanceof SourceFile) {
            SourceFile gnu = (SourceFile) node;
            SourceDependencies dm = gnu.dependencies;
            if (column == 4) {
                // An empty string means no dependency data, "na" means the data is stale, and
                // otherwise the value is the count of files that use this one.
                if (dm == null) return ""; else if (!dm.isUpToDate()) return "na"; else return dm.getUsedBy().size();
            } else if (column == 5) {
                if (dm == null) return ""; else if (!dm.isUpToDate()) return "na"; else return dm.getUses().size();
            } else if (column == 6) {
                if (dm == null || dm.getOtherDeps().isEmpty()) return "";
                // The first and last characters of the string form are cut off, on the assumption
                // that they are the enclosing brackets.
                String s = "" + dm.getOtherDeps();
                return s.substring(1, s.length() - 1);           // remove the braces
            } else if (column == 7) {
                return "" + gnu.kind;
            } else if (column == 8) {
                return gnu.getChangeCount();
            } else if (column == 9) {
                return gnu.getSaveCount();
            } else if (column == 10) {
                List mess = MessageStore.getInstance().getMessages(gnu.getQualifiedName());
                if (mess == null) return 0; else return mess.size();
            }
        } else {
            // For non-SourceFile nodes, column 7 reports the kind from the project tree's
            // interface and annotation sets. Columns 4, 5, 6, 9 and 10 fall through to "?".
            if (column == 7) {
                if (AppContext.getProject().projectTree.interfaces.contains(node.getQualifiedName())) return "Interface"; else if (AppContext.getProject().projectTree.annotations.contains(node.getQualifiedName())) return "Annotation"; else return "";
            } else if (column == 8) {
                List mess = MessageStore.getInstance().getMessages(node.getQualifiedName());
                if (mess == null) return 0; else return mess.size();
            }
        }
        // Every node type reaches the coverage columns. No rates gives an empty cell and a
        // negative rate gives N/A. Otherwise the fraction is floored to a percent, so 0.876
        // becomes 87.
        if (column == 11) {
            double[] rates = CoberturaCache.getInstance().getRates(node.getQualifiedName());
            if (rates == null) return "";
            if (rates[0] < 0) return "N/A";
            return (int) Math.floor(rates[0] * 100);
        } else if (column == 12) {
            double[] rates = CoberturaCache.getInstance().getRates(node.getQualifiedName());
            if (rates == null) return "";
            if (rates[1] < 0) return "N/A";
            return (int) Math.floor(rates[1] * 100);
        } else if (column == 13) {
            double[] rates = CoberturaCache.getInstance().getRates(node.getQualifiedName());
            if (rates == null) return "";
            // Complexity has no N/A check and is rounded rather than floored, so 4.5 becomes 5.
            return (int) Math.round(rates[2]);
        }
        // Any node and column combination not handled above shows "?".
        return "?";
    }

    /**
     * One entry per column name; getColumnWidth returns -1 for indices outside this array.
     */
    int columnWidths[] = new int[]{2, 26, 8, 4, 4, 4, 12, 4, 4, 4, 4, 4, 4, 4};

    /**
     * Supplies the rows, the column names and the short-names checkbox.
     */
    final ProjectFilesDialog dialog;

    @Override
    public int getColumnWidth(int column) {
        // Out-of-range indices return -1 instead of throwing.
        if (column < 0 || column >= columnWidths.length) return -1;
        return columnWidths[column];
    }

    /**
     * Columns other than 0, 2 and 3 use the superclass comparison.
     */
    @Override
    public int compareCells(int row1, int row2, int column) {
        // With the colorizer active, rows order by evaluated value. Otherwise source files come
        // first, then non-editable before editable, then by qualified name. For example, an
        // editable file sorts after a non-editable one, because n1 being editable returns 1.
        if (column == 0) {
            SourceNode n1 = (SourceNode) dialog.files.get(row1);
            SourceNode n2 = (SourceNode) dialog.files.get(row2);
            if (SourceColorizer.instance().isActive()) {
                double f1 = SourceColorizer.instance().evaluate(n1).getValue();
                double f2 = SourceColorizer.instance().evaluate(n2).getValue();
                return Double.valueOf(f1).compareTo(f2);
            } else {
                boolean a1 = n1 instanceof SourceFile;
                boolean a2 = n2 instanceof SourceFile;
                if (a1 && !a2) return -1; else if (a2 && !a1) return 1;
                if (n1.isEditable() != n2.isEditable()) return (n1.isEditable() ? 1 : -1);
                return n1.getQualifiedName().compareTo(n2.getQualifiedName());
            }
        } else if (column == 2) {
            // Compares the raw timestamps, since the displayed relative text would not sort
            // chronologically.
            return Long.valueOf(((SourceNode) dialog.files.get(row1)).getLastModified()).compareTo(Long.valueOf(((SourceNode) dialog.files.get(row2)).getLastModified()));
        } else if (column == 3) {
            // Uses raw byte sizes, so 1500 and 1999 bytes both display 1 but still sort in order.
            return Long.valueOf(((SourceNode) dialog.files.get(row1)).getSize()).compareTo(Long.valueOf(((SourceNode) dialog.files.get(row2)).getSize()));
        } else
            return super.compareCells(row1, row2, column);
    }

    @Override
    public String getColumnName(int column) {
        // Assumes the column is below columnNames.length.
        return dialog.columnNames[column];
    }

    @Override
    public int getRowCount() {
        return dialog.files.size();
    }

    @Override
    public int getColumnCount() {
        // Without coverage data, the last three names are dropped: 14 names give 11 columns.
        if (!compact) {
            return dialog.columnNames.length - 3;
        } else {
            return dialog.columnNames.length;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The table is read-only.
        return false;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }
}
