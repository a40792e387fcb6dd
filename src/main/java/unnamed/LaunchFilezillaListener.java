/*
 * Forwards a button press to launchFilezilla, passing whether shift was held so that shift forces
 * the file chooser to open again.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LaunchFilezillaListener implements ActionListener {

  final ExportDialog parent;

  LaunchFilezillaListener(ExportDialog jarBuilderDialog) {
    this.parent = jarBuilderDialog;
  }

  public void actionPerformed(ActionEvent e) {
    parent.launchFilezilla(SwingUtils.isShiftPressed(e));
  }

}
