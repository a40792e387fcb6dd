/*
 * Button handler that only hides the given dialog; the dialog is not disposed, so it can be shown
 * again with its state intact.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class HideDialogListener implements ActionListener {
  final JDialog dialog;
  final FileFilters panel;

  HideDialogListener(final FileFilters panel, final JDialog dialog) {
    this.panel = panel;
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(final ActionEvent event) {
    dialog.setVisible(false);
  }
}
