/*
 * Keeps the package field enabled exactly while the Change package box is ticked, updating it on
 * each toggle of the box.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PackageToggleListener implements ActionListener {
     PackageToggleListener(RenameDialog dialog) {this.dialog = dialog; }
     final RenameDialog dialog;
     public void actionPerformed(ActionEvent ae) {
         dialog.packageField.setEnabled(dialog.changePackageBox.isSelected());
     }
}
