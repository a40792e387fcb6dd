package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// -----------------------------------------------------------------------------
// USER EVENTS
// -----------------------------------------------------------------------------
class KeystoreBrowseListener implements ActionListener {
    final KeystoreGeneratorDialog dialog;
    KeystoreBrowseListener(KeystoreGeneratorDialog keystoreDialog) {
        this.dialog = keystoreDialog;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        // Opens a FileDialog for jks files, owned by the window that contains the keystore dialog.
        new FileDialog(false, SwingUtils.getParentWindow(dialog), "jks");
    }
}
