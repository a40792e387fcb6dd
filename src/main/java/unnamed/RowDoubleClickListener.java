/*
 * Opens a node on double-click. The selected view row goes through the dialog's row mapper to get
 * the model row, which indexes the files list. This mapping is needed because sorting or filtering
 * can make the view order differ from the list order.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

class RowDoubleClickListener extends MouseAdapter {
    final List files;
    final ProjectFilesDialog dialog;

    RowDoubleClickListener(ProjectFilesDialog dialog, List files) {
        this.dialog = dialog;
        this.files = files;
    }

    @Override
    public void mousePressed(MouseEvent evt) {
        // Reacts on the press of the second click; single presses and releases do nothing.
        if (evt.getClickCount() == 2) {
            int modelRow = dialog.fileModel.toModelRow(dialog.table.getSelectedRow());
            SourceNode n = (SourceNode) files.get(modelRow);
            AppContext.getWorkspace().openNode(n, true);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }
}
