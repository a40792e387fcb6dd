/*
 * With a row selected, sets createInstance and stripPackage and accepts, so getResult builds a
 * declaration of the form "Name var = new Name();" from the simple name.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateInstanceAction implements ActionListener {
    final ImportCompletionDialog dialog;

    CreateInstanceAction(ImportCompletionDialog additionalFindDialog) {
        dialog = additionalFindDialog;

    }

    public void actionPerformed(ActionEvent e) {
        if (dialog.table.getSelectedRowCount() == 0) return;
        dialog.createInstance = true;
        dialog.stripPackage = true;
        dialog.accept();
    }
}
