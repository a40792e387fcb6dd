/*
 * Posted to the event queue to re-enable the dialog's install button.
 */
package unnamed;

class InstallButtonEnabler implements Runnable {
 final InstallThread owner;

 InstallButtonEnabler(InstallThread owner) {
  this.owner = owner;
 }

 @Override
 public void run() {
  owner.owner.installButton.setEnabled(true);
 }
}
