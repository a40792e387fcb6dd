/*
 * Moves the single selected dialog row one place up and reselects it at its new index so repeated
 * clicks keep moving the same file. A -1 result, for the top row or no selection, leaves the
 * selection unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

class MoveFileUpListener implements ActionListener {

    private final FileListEditor fileListEditor;
    final FileListTableModel model;
    final JTable table;

	MoveFileUpListener(FileListEditor fileListEditor, FileListTableModel model, JTable table) {
        this.fileListEditor = fileListEditor;
        this.model = model;
        this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        int newSelectedRow = model.moveUp(table.getSelectedRow());
        if (newSelectedRow >= 0) {
            table.getSelectionModel().setSelectionInterval(newSelectedRow, newSelectedRow);
        }
    }
}
