/*
 * Stores the cell under a mouse press as the dialog's selection and, for a press inside the grid,
 * schedules a ClickRunnable on the event queue; a press outside any cell clears the detail text.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MatrixMouseListener extends MouseAdapter {

    final UsageMatrixDialog dialog;

    MatrixMouseListener(UsageMatrixDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        int col = dialog.table.columnAtPoint(event.getPoint());
        dialog.selectedColumn = col;
        int row = dialog.table.rowAtPoint(event.getPoint());
        dialog.selectedRow = row;

        // The -1 from a miss is still kept as the selection.
        if (row < 0 || col < 0) {
            dialog.detailDocument.replaceText("");
            return;
        }

        EventQueue.invokeLater(new ClickRunnable(this, row, col));
    }
}
