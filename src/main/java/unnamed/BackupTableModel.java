/*
 * Sortable table model for the backup-archive hit list, with five fixed columns and only the first
 * editable. Size and date columns are compared by the underlying file's numbers rather than by
 * their displayed text.
 */
package unnamed;

import java.util.List;

class BackupTableModel extends ListTableModel2 {

    /**
     * Frame whose hits list this model reads when comparing rows; it is the same list the frame
     * passes to the constructor.
     */
    final BackupsExplorerFrame owner;

    BackupTableModel(BackupsExplorerFrame owner, List hits, int columnCount) {
        super(hits, columnCount);
        this.owner = owner;
        setColumnNames(new String[]{"file", "path", "size", "age", "time and date"});
        setEditableColumns(new int[]{0});
        setColumnWidths(340, 60, 50, 60, 110);
    }

    /**
     * Column 2 compares file lengths, so 100 bytes sorts before 2000 bytes. Columns 3 and 4 both
     * compare last-modified times. Other columns use the inherited comparison.
     */
    @Override
    public final int compareCells(int i, int i0, int mappedColumn) {
        if (mappedColumn == 2) {
            return (Long.valueOf(((BackupItem) owner.hits.get(i)).file.length())).compareTo(((BackupItem) owner.hits.get(i0)).file.length());
        }
        else if (mappedColumn >= 3) {
            return (Long.valueOf(((BackupItem) owner.hits.get(i)).file.lastModified())).
                    compareTo(((BackupItem) owner.hits.get(i0)).file.lastModified());
        }
        else {
            return super.compareCells(i, i0, mappedColumn);
        }
    }
}
