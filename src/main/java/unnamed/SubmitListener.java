/*
 * Whenever fired, loads aliases from the signer dialog's keystore file and typed password, then
 * saves the signer settings; unlike OpenFileListener2, it does not check the file first.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubmitListener implements ActionListener {

  final SignerDialog owner;

  SubmitListener(SignerDialog jarSignerPanel) {
    this.owner = jarSignerPanel;
  }

  public void actionPerformed(ActionEvent e) {
      owner.loadAliases(owner.keystoreField.getFile(), owner.passwordField.getPassword());
      owner.saveSettings();
  }

}
