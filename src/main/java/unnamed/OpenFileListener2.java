/*
 * When fired, checks the signer dialog's keystore field: a missing file or one with an empty name
 * disables the alias combo; otherwise aliases are loaded with the typed password and the settings
 * saved.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class OpenFileListener2 implements ActionListener {

  final SignerDialog owner;

  OpenFileListener2(SignerDialog jarSignerPanel) {
    this.owner = jarSignerPanel;
  }

  public void actionPerformed(ActionEvent e) {
    File file = owner.keystoreField.getFile();
    if (file == null || file.getName().equals("")) {
      owner.aliasCombo.setEnabled(false);
    }
    else {
      owner.loadAliases(file, owner.passwordField.getPassword());
      owner.saveSettings();
    }
  }

}
