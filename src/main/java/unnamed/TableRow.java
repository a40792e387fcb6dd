package unnamed;

/**
 * One row of a ListTableModel2: the value shown in each column.
 */
public interface TableRow {

    Object getValue(int column);
}
