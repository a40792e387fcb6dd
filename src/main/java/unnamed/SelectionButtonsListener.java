/*
 * Keeps the dialog's toolbar buttons in step with the table selection. Move up and move down are
 * enabled only with exactly one selected row, since the model moves one row at a time, and Remove
 * with one or more. It runs on every selection change event the table reports.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionButtonsListener implements ListSelectionListener {

    private final FileListEditor fileListEditor;
    final JButton btnMoveUp;
    final JTable table;
    final JButton btnMoveDown;
    final JButton btnRemove;

	SelectionButtonsListener(FileListEditor fileListEditor, JButton btnMoveUp, JTable table, JButton btnMoveDown, JButton btnRemove) {
        this.fileListEditor = fileListEditor;
        this.btnMoveUp = btnMoveUp;
        this.table = table;
        this.btnMoveDown = btnMoveDown;
        this.btnRemove = btnRemove;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        btnMoveUp.setEnabled(table.getSelectedRows().length == 1);
        btnMoveDown.setEnabled(table.getSelectedRows().length == 1);
        btnRemove.setEnabled(table.getSelectedRows().length > 0);
    }
}
