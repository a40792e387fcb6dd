/*
 * Event-queue task that shows the exception from a failed checkers unpack in an error box over the
 * dialog.
 */
package unnamed;

import javax.swing.JOptionPane;

class InstallErrorNotifierAlt implements Runnable {
 final Exception e;
 final InstallThread owner;

 InstallErrorNotifierAlt(InstallThread owner, Exception e) {
  this.owner = owner;
  this.e = e;
 }

 @Override
 public void run() {
  JOptionPane.showMessageDialog(owner.owner, "An error occured during the checkers installation: " + e.getMessage(), "Checkers Installation Error", JOptionPane.ERROR_MESSAGE);
 }
}
