/*
 * Opens the installation sub-dialog when the Install Wizard button is pressed; that dialog does
 * the rest.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InstallListener implements ActionListener {
 final CheckerFrameworkDialog owner;

 InstallListener(CheckerFrameworkDialog owner) {
  this.owner = owner;
 }

 @Override
 public void actionPerformed(ActionEvent e) {
  owner.showInstallDialog();
 }
}
