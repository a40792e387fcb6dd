/*
 * Table model whose rows are TableRow objects asked for their values by column index, with a fixed
 * column count and optional editable columns, widths and names. The OnEdt methods change the row
 * list directly on the event dispatch thread and otherwise hand the work to AddRowsTask,
 * RemoveRowsTask or TableResetTask via invokeLater, which is why rows is package-visible. Those
 * paths, replaceRows and setValueAt wrap the change in notifyChanged and notifyUnchanged and fire
 * a table event.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;

public class ListTableModel2 extends FilterableTableModel {
    /**
     * Live storage; getRows hands out this same list.
     */
    final List rows;
    private int columnCount;
    private int[] editableColumns = null;
    private int[] columnWidths = null;
    private String[] columnNames = null;
    @Deprecated
    public ListTableModel2(List rows, int columnCount) {
        this.rows = rows;
        this.columnCount = columnCount;
    }
    public ListTableModel2(int columnCount) {
        this.columnCount=columnCount;
        rows=new ArrayList();
    }

    public final List getRows() {
        return rows;
    }
    public final List getRowsCopy() {
        return new ArrayList(rows);
    }
    /**
     * Fires no table event and no change notification; callers must refresh the view themselves.
     */
    public void addRows(List list) {
        rows.addAll(list);
    }
    /**
     * Fires a structure change, so columns are re-read, and does so before notifyUnchanged, unlike
     * the OnEdt methods.
     */
    public void replaceRows(List list) {
        notifyChanged();
        rows.clear();
        rows.addAll(list);
        fireTableStructureChanged();
        notifyUnchanged();
    }
    /**
     * Copied and sorted because isCellEditable binary-searches it: setEditableColumns(3, 1) stores
     * [1, 3], making columns 1 and 3 editable.
     */
    public void setEditableColumns(int... c) {
        editableColumns=c.clone();
        Arrays.sort(editableColumns);
    }
    /**
     * Stored without copying, unlike the editable columns.
     */
    public void setColumnWidths(int... c) {
        columnWidths=c;
    }
    public void setColumnNames(String ... s) {
        columnNames=s;
    }
    public void addRowsOnEdt(TableRow ... c) {
        if (EventQueue.isDispatchThread()) {
            notifyChanged();
            for (TableRow tableRow : c) {
                rows.add(tableRow);
            }
            notifyUnchanged();
            fireTableDataChanged();
        } else {
            EventQueue.invokeLater(new AddRowsTask(this, c));
        }
    }
    /**
     * Each item removes the first row equal to it; items not present are ignored.
     */
    public void removeRowsOnEdt(Collection c) {
        if (EventQueue.isDispatchThread()) {
            notifyChanged();
            for (Iterator iterator = c.iterator(); iterator.hasNext();) {
                TableRow tableRow = (TableRow) iterator.next();
                rows.remove(tableRow);
            }
            notifyUnchanged();
            fireTableDataChanged();
        } else {
            EventQueue.invokeLater(new RemoveRowsTask(this, c));
        }
    }
    public void clearRowsOnEdt() {
        if (EventQueue.isDispatchThread()) {
            notifyChanged();
            rows.clear();
            notifyUnchanged();
            fireTableDataChanged();
        } else {
            EventQueue.invokeLater(new TableResetTask(this));
        }
    }
    /**
     * Out-of-range rows give "" instead of throwing; the column index is passed to the row
     * unchecked.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rowIndex < 0 || rowIndex >= rows.size())
            return "";
        TableRow row = (TableRow) rows.get(rowIndex);
        return row.getValue(columnIndex);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columnCount;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (editableColumns==null) return false;


        return Arrays.binarySearch(editableColumns, columnIndex)>=0;
    }

    /**
     * Only rows implementing IndexedValueListener take the value; for other rows nothing is
     * stored, yet both notifications and the event still fire.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        notifyChanged();
        TableRow row = (TableRow) rows.get(rowIndex);
        if (row instanceof IndexedValueListener) {
            IndexedValueListener listener = (IndexedValueListener) row;
            listener.putValue(columnIndex, value);
        }
        fireTableDataChanged();
        notifyUnchanged();
    }

    /**
     * Names past the end of the array fall back to "Col" plus the index: with two names, column 3
     * is "Col3".
     */
    public String getColumnName(int i) {
        if (columnNames == null || i >= columnNames.length) {
            return "Col" + i;
        }
        return columnNames[i];
    }
    /**
     * 6 is the width whenever none was set for the column.
     */
    public int getColumnWidth(int col) {
        if (columnWidths == null) return 6;
        if (col >= columnWidths.length) return 6;
        return columnWidths[col];
    }

    /**
     * Maps the JTable's view selection to model rows through view, skipping and printing indices
     * past the end; any exception is printed and the rows gathered so far are returned.
     */
    public List getSelectedItems(JTable jTable, RowMapper view) {
        List selectedValues = new ArrayList();
        try {
            int[] rows = view.toModelRows(jTable.getSelectedRows());
            for (int i : rows) {
                if (i < this.rows.size()) {
                    selectedValues.add(this.rows.get(i));
                } else {
                    System.out.println("NO ROW " + i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectedValues;
    }

    public void bindSelectionListener(JTable table, boolean multiSelect, AbstractButton ... btns) {
        table.getSelectionModel().addListSelectionListener(new SelectionButtonToggler(this, table, multiSelect, btns));
    }
    public TablePanel createTablePanel() {
        return new TablePanel(this);
    }

}
