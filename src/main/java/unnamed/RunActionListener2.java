/*
 * Action listener that makes its JarCreationDialog refresh its advanced mode on every action,
 * whatever the event carries.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunActionListener2 implements ActionListener {
  final JarCreationDialog dialog;
  
  RunActionListener2(final JarCreationDialog jarCreationDialog) {
    super();
    this.dialog = jarCreationDialog;
  }
  
  @Override
  public void actionPerformed(final ActionEvent e) {
    this.dialog.updateAdvancedMode();
  }
}
