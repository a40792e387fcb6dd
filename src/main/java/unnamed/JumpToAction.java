/*
 * Looks up the source file for the selected row's column 0 name; if found it cancels the dialog,
 * which also clears the table, and opens the file, otherwise it reports an error and the dialog
 * stays open.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JumpToAction implements ActionListener  {
    final ImportCompletionDialog dialog;

    JumpToAction(ImportCompletionDialog importCompletionDialog) {
        dialog = importCompletionDialog;
    }

    public void actionPerformed(ActionEvent e) {
        if (dialog.table.getSelectedRowCount() == 0) return;

        int selectedRow = dialog.rowMapper.toModelRow(dialog.table.getSelectedRow());

        String d1 = "" + dialog.candidates.getValueAt(selectedRow, 0);

        SourceNode file = AppContext.getCurrentContext().findSourceFile(d1, null);

        if (file != null) {
            dialog.cancel();
            AppContext.getCurrentContext().openSource(file, true);
        } else {
            AppContext.showError("FileItem not found: " + d1);
        }

    }
}
