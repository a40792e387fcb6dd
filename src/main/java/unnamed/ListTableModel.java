/*
 * Serves a list of per-row ArrayLists as a table, where cell (r, c) is element c of row r's list.
 * The rows list is kept by reference, so removals made by removeRows are seen by whoever supplied
 * it.
 */
package unnamed;

import java.util.ArrayList;

class ListTableModel
    extends FilterableTableModel
{
    private final String[] columnNames;
    private final ArrayList rows;
    final MainWindow owner;
    public ListTableModel(MainWindow owner, String[] columnNames, ArrayList rows)
    {
        super();
        this.owner = owner;
        this.columnNames = new String[columnNames.length+1];
        this.columnNames[0] = "Index";
        System.arraycopy(columnNames, 0, this.columnNames, 1, columnNames.length);
        // prepend C1, C2, C3... in column names:
        for (int i=1; i<this.columnNames.length; i++)
        {
            // Example: input names {"a","b"} become "Index", "C1: a", "C2: b". The loop starts at
            // 1, so Index keeps its plain name.
            this.columnNames[i] = "C"+i+": "+this.columnNames[i];
        }
        this.rows = rows;
    }
    
    public void removeRows(ArrayList toRemove)
    {
        // The removal and the data-changed event are bracketed by notifyChanged and
        // notifyUnchanged from FilterableTableModel. removeAll matches by equals, so every row
        // equal to one in toRemove goes.
        notifyChanged();
        rows.removeAll(toRemove);
        fireTableDataChanged();
        notifyUnchanged();
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Out-of-range rows or columns and null cells return text placeholders instead of
        // throwing.
        if (rowIndex>=rows.size()) return "row not exists: "+rowIndex;
        if (columnIndex>=((ArrayList)rows.get(rowIndex)).size()) return "col not exist: "+columnIndex;
        Object q = ((ArrayList)rows.get(rowIndex)).get(columnIndex);
        if (q==null)
            return "<null>";
        return q;
    }
    
    @Override
    public int getRowCount()
    {
        return rows.size();
    }
    @Override
    public String getColumnName(int column)
    {
        if (column<0||column>=columnNames.length)
            return "Bad column "+column;
        return columnNames[column];
    }
    @Override
    public int getColumnCount()
    {
        return columnNames.length;
    }
}
