/*
 * Six-column model whose headers match the columns RestoreEntry.getValue serves; only column 0,
 * Unpack, is made editable, the one column RestoreEntry.putValue stores.
 */
package unnamed;

import java.util.List;

class EntryTableModel extends ListTableModel2 {
    final BackupRestore sync;

    public EntryTableModel(BackupRestore sync, List list) {
        super(list, 6);
        this.sync = sync;
        setEditableColumns(new int[]{0});
        setColumnWidths(1, 20, 3, 5, 5, 5);
        setColumnNames(new String[]{"Unpack", "Path",
                "Ext", "Disk Date", "Zip Date", "Comparaison"});
    }
}
