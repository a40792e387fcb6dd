/*
 * When copy-libs becomes selected, clears merge-external-libs; UnselectFirstListener does the
 * reverse, so selecting one of the two options clears the other.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnselectSecondListener implements ActionListener {
  final JarCreationDialog dialog;
  
  UnselectSecondListener(final JarCreationDialog jarCreationDialog) {
    super();
    this.dialog = jarCreationDialog;
  }
  
  @Override
  public void actionPerformed(final ActionEvent e) {
    if (this.dialog.copyLibs.isSelected()) {
      this.dialog.mergeExtLibs.setSelected(false);
    }
  }
}
