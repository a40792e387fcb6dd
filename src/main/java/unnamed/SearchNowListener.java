/*
 * Search now handler that hides the options dialog, letting showScanDialog return, then disables
 * the button. It opens a progress dialog and starts SearchThread3, so the folder walk runs off the
 * event thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;

class SearchNowListener implements ActionListener {
    final JDialog dialog;
    final JButton searchButton;
    final FileListEditor pathChooser;
    final JComboBox depthBox;
    final JavadocFinderDialog owner;

    SearchNowListener(JavadocFinderDialog owner, JDialog dialog, JButton searchButton, FileListEditor pathChooser, JComboBox depthBox) {
        this.owner = owner;
        this.dialog = dialog;
        this.searchButton = searchButton;
        this.pathChooser = pathChooser;
        this.depthBox = depthBox;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.setVisible(false);
        searchButton.setEnabled(false);
        final ProgressDialog pd = new ProgressDialog(owner, "JavaDocs search", true);
        pd.setMessage("Searching Javadocs and Projects");
        // The thread starts only after the progress dialog is set up, because searchFolders writes
        // messages to it and polls it for cancellation.
        pd.startTimer();
        SearchThread3 t = new SearchThread3(this, pd);
        t.start();
    }
}
