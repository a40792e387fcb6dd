/*
 * Search button handler that hides the options dialog, disables the search button and shows a
 * progress dialog with its timer started. The search then runs on a SearchThread4, which leaves
 * the event thread free to repaint the progress dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;

class SearchJavaListener implements ActionListener {
  final JDialog dialog;
  final JButton searchButton;
  final FileListEditor locator;
  final JComboBox versionBox;
  final FileFilters panel;

  SearchJavaListener(final FileFilters panel, final JDialog dialog, final JButton searchButton,
                     final FileListEditor locator, final JComboBox versionBox) {
    this.panel = panel;
    this.dialog = dialog;
    this.searchButton = searchButton;
    this.locator = locator;
    this.versionBox = versionBox;
  }

  @Override
  public void actionPerformed(final ActionEvent event) {
    dialog.setVisible(false);
    searchButton.setEnabled(false);
    final ProgressDialog progressDialog = new ProgressDialog(panel, "JDK/JRE search", true);
    progressDialog.setMessage("Searching for JREs, JDKs and Javadocs");
    progressDialog.startTimer();
    // The thread reads the locator's paths and the selected version through this listener's
    // fields.
    new SearchThread4(this, progressDialog).start();
  }
}
