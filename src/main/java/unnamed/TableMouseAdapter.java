/*
 * Opens the editor's context menu for the dialog table on the platform popup trigger, checked on
 * both press and release because platforms signal it at different moments; the menu acts on the
 * table's current selection.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

class TableMouseAdapter extends MouseAdapter {

    private final FileListEditor fileListEditor;
    final JTable table;
    final FileListTableModel model;

	TableMouseAdapter(FileListEditor fileListEditor, JTable table, FileListTableModel model) {
        this.fileListEditor = fileListEditor;
        this.table = table;
        this.model = model;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            fileListEditor.showContextMenu(e, table, model);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            fileListEditor.showContextMenu(e, table, model);
        }
    }
}
