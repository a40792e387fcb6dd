/*
 * When merge-external-libs becomes selected, clears copy-libs; UnselectSecondListener does the
 * reverse, so selecting one of the two options clears the other.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnselectFirstListener implements ActionListener {
  final JarCreationDialog dialog;
  
  UnselectFirstListener(final JarCreationDialog jarCreationDialog) {
    super();
    this.dialog = jarCreationDialog;
  }
  
  @Override
  public void actionPerformed(final ActionEvent e) {
    if (this.dialog.mergeExtLibs.isSelected()) {
      this.dialog.copyLibs.setSelected(false);
    }
  }
}
