package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.JDialog;

/**
 * "Export" of the signing panel: writes the selected alias' certificate (keytool -exportcert
 * -rfc) as <alias>.cer beside the keystore, to import it in the system's certificate store.
 */
class ExportListener implements ActionListener {
    final SignerDialog panel;
    final JDialog dialog;

    ExportListener(SignerDialog panel, JDialog dialog) {
        this.panel = panel;
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String alias = panel.getSelectedAlias();
        File cert = new File(panel.getKeystoreFile().getParentFile(), alias + ".cer");
        InfoListener.runKeytool(panel, dialog, "Certificate exported to " + cert,
            Arrays.asList("-exportcert", "-rfc", "-alias", alias, "-file", cert.getAbsolutePath()));
    }
}
