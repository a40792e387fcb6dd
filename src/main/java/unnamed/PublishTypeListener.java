/*
 * Each time the publish type changes, shows the FTP panel when index 0 is selected and the folder
 * panel when index 1 is, hiding the other one.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PublishTypeListener implements ActionListener {

  final ExportDialog parent;

  PublishTypeListener(ExportDialog jarBuilderDialog) {
    this.parent = jarBuilderDialog;
  }

  public void actionPerformed(ActionEvent e) {
    parent.ftpPanel.setVisible(parent.publishTypeBox.getSelectedIndex() == 0);
    parent.dirPanel.setVisible(parent.publishTypeBox.getSelectedIndex() == 1);
  }

}
