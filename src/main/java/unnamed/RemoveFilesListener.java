/*
 * Remove button handler: passes the table's selected row indices to the model, which deletes them
 * from the highest index down and refreshes the table; with no selection the array is empty and
 * nothing is removed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

class RemoveFilesListener implements ActionListener {

    private final FileListEditor fileListEditor;
    final FileListTableModel model;
    final JTable table;

	RemoveFilesListener(FileListEditor fileListEditor, FileListTableModel model, JTable table) {
        this.fileListEditor = fileListEditor;
        this.model = model;
        this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        model.removeRows(table.getSelectedRows());
    }
}
