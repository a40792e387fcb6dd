/*
 * Handles the confirm button of a file-selection dialog. It collects the pairs of the ticked table
 * rows, hands them to the owner as a CopySelectedTask and hides the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

class ConfirmCopyListener implements ActionListener {
    final ListTableModel2 model;
    final JButton okButton;
    final List newerDestFiles;
    final JDialog dialog;
    final SyncDialog owner;

    ConfirmCopyListener(SyncDialog f, ListTableModel2 tableModel, JButton button, List files, JDialog dlg) {
        owner = f;
        model = tableModel;
        okButton = button;
        newerDestFiles = files;
        dialog = dlg;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        List selected;
        selected = new ArrayList();
        for (FileRow2 r : (List<FileRow2>) model.getRowsCopy()) {
            if (r.selected)
                selected.add(r.pair);
        }

        // With nothing ticked, an error message is shown and the button stays enabled for another
        // try.
        if (selected.isEmpty()) {
            JOptionPane.showMessageDialog(null, "No entries marked", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Disabling the button before submitting keeps a second click from submitting the same
        // copy again.
        okButton.setEnabled(false);

        owner.submitTask(new CopySelectedTask(this, selected));
        dialog.setVisible(false);
    }
}
