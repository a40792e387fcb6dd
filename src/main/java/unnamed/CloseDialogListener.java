/*
 * Hides the export dialog it was given when fired; the dialog binds it to the Escape key.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseDialogListener implements ActionListener {

  final ExportDialog parent;

  CloseDialogListener(ExportDialog jarBuilderDialog) {
    this.parent = jarBuilderDialog;
  }

  public void actionPerformed(ActionEvent e) {
    parent.setVisible(false);
  }

}
