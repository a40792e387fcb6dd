/*
 * Shows the dialog's copy/code popup under the given button for the selected candidate, mapping
 * the view row to a model row and doing nothing when that index is negative.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class CodeMenuAction implements ActionListener {
    final JButton button;
    final ImportCompletionDialog dialog;

    CodeMenuAction(ImportCompletionDialog i2, JButton b1) {
        dialog = i2;
        button = b1;
    }

    public void actionPerformed(ActionEvent e) {

        int mr = dialog.rowMapper.toModelRow(dialog.table.getSelectedRow());
        if (mr < 0) return;

        CompletionItem candidate = dialog.candidates.getRow(mr);

        dialog.showCopyMenu(candidate, button);
    }
}
