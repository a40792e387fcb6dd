/*
 * Confirm action of a removal dialog. Each selected table entry's file is removed from the shared
 * list, then the list is saved and the dialog is closed and disposed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JDialog;

class ConfirmRemoveListener implements ActionListener {

    final FileListPanel model;
    final List selected;
    final JDialog dialog;
    final ChooserUtils browser;

    ConfirmRemoveListener(ChooserUtils browser,
            FileListPanel model, List selected, JDialog d) {
        this.browser = browser;
        this.model = model;
        this.selected = selected;
        dialog = d;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // delete common elements
        List<FileEntry3> entries = model.selectedEntries();
        for (FileEntry3 entry : entries) {
            // Entries without a file are skipped. List.remove drops only the first occurrence of
            // the file and does nothing if the file is absent.
            if (entry.file != null) {
                selected.remove(entry.file);
            }
        }
        ChooserUtils.saveList(selected);
        dialog.setVisible(false);
        dialog.dispose();
    }
}
