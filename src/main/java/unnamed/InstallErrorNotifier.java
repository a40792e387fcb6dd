/*
 * Event-queue task that shows the exception from a failed checkers download in an error box over
 * the dialog.
 */
package unnamed;

import javax.swing.JOptionPane;

class InstallErrorNotifier implements Runnable {
 final Exception e;
 final InstallThread owner;

 InstallErrorNotifier(InstallThread owner, Exception e) {
  this.owner = owner;
  this.e = e;
 }

 @Override
 public void run() {
  JOptionPane.showMessageDialog(owner.owner, "An error occured during the checkers installation: " + e.getMessage(), "Checkers Installation Error", JOptionPane.ERROR_MESSAGE);
 }
}
