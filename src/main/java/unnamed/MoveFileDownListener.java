/*
 * Moves the single selected dialog row one place down and, when the move happened, reselects it at
 * its new index so repeated clicks keep moving the same file. A -1 result from the model leaves
 * the selection as it was.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

class MoveFileDownListener implements ActionListener {

    private final FileListEditor fileListEditor;
    final FileListTableModel model;
    final JTable table;

	MoveFileDownListener(FileListEditor fileListEditor, FileListTableModel model, JTable table) {
        this.fileListEditor = fileListEditor;
        this.model = model;
        this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        int newSelectedRow = model.moveDown(table.getSelectedRow());
        if (newSelectedRow >= 0) {
            table.getSelectionModel().setSelectionInterval(newSelectedRow, newSelectedRow);
        }
    }
}
