/*
 * Handles double clicks on the folder table by selecting the clicked folder's directory in the
 * dialog's file chooser, when the dialog has one.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

class FileTableClickHandler extends MouseAdapter {
    FileTableClickHandler(final FolderDialog dialog, final RowMapper rowMapper, final JTable table) {
        owner = dialog;
        this.rowMapper = rowMapper;
        this.table = table;
    }
    @Override
    public void mousePressed(final MouseEvent mouseEvent) {
        if( mouseEvent.getClickCount() == 2 && table.getSelectedRow() >= 0 ) {
            // Converts the selected view row to a model row, because entries is indexed in model
            // order and the view order may differ from it.
            final int row = rowMapper.toModelRow(table.getSelectedRow());
            FolderEntry folderEntry = (FolderEntry)owner.entries.get(row);
            if( owner.chooser!=null )
                owner.chooser.setSelectedFile(folderEntry.dir);
        }
    }
    final FolderDialog owner;
    final JTable table;
    final RowMapper rowMapper;
}
