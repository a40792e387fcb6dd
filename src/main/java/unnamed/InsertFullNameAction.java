/*
 * With a row selected, turns stripPackage off and accepts, so getResult returns the qualified name
 * with its leading space and semicolon, e.g. " java.util.List;".
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertFullNameAction implements ActionListener {
    final ImportCompletionDialog dialog;

    InsertFullNameAction(ImportCompletionDialog additionalFindDialog) {
        dialog = additionalFindDialog;
    }

    public void actionPerformed(ActionEvent e) {
        if (dialog.table.getSelectedRowCount() == 0) return;
        dialog.stripPackage = false;
        dialog.accept();

    }

}
