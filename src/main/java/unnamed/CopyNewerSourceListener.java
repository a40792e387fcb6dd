/*
 * Handles the copy button of the newer-in-source dialog: it collects the pairs of rows marked for
 * copying, shows an error if there are none, then disables the button, submits a
 * CopyNewerSourceTask to the owner's pool and hides the modal dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

class CopyNewerSourceListener implements ActionListener {
    final ListTableModel2 table;

    final JButton button;

    /**
     * The full list shown in the dialog; the task uses only its size to log how many of them were
     * chosen.
     */
    final List files;

    final JDialog dialog;

    final SyncDialog owner;

    CopyNewerSourceListener(SyncDialog syncDialog, ListTableModel2 fl, JButton jButton, List files2, JDialog newDialog) {
        this.owner = syncDialog;
        this.table = fl;
        this.button = jButton;
        this.files = files2;
        this.dialog = newDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        List<SyncPair> toCopy = new ArrayList<SyncPair>();
        List<FileRow2> rows = table.getRowsCopy();
        for (Iterator itRow = rows.iterator(); itRow.hasNext();) {
            FileRow2 row2 = (FileRow2) itRow.next();
            // A row counts only if its selected flag is set; order follows the table's row list.
            if (row2.selected) {
                toCopy.add(row2.pair);
            }
        }

        // An empty selection leaves the dialog open and the button enabled so rows can still be
        // marked.
        if (toCopy.isEmpty()) {
            JOptionPane.showMessageDialog(null, "No entries marked", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        button.setEnabled(false);

        owner.submitTask(new CopyNewerSourceTask(this, toCopy));
        dialog.setVisible(false);
    }
}
