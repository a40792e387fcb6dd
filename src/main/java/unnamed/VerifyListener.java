package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * "Verify..." of the signing panel: asks for a jar and shows what jarsigner -verify says of it
 * against the panel's keystore.
 */
class VerifyListener implements ActionListener {
    final SignerDialog panel;
    final JDialog dialog;

    VerifyListener(SignerDialog panel, JDialog dialog) {
        this.panel = panel;
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JFileChooser fc = new JFileChooser();
        fc.setDialogTitle("Choose the jar file to verify");
        fc.setFileFilter(new JarFileFilter(null));
        if (fc.showOpenDialog(dialog) != JFileChooser.APPROVE_OPTION) return;
        File jar = fc.getSelectedFile();
        try {
            File keystore = panel.getKeystoreFile();
            String out = JarTool.verify(jar, keystore != null && keystore.exists() ? keystore : null);
            JTextArea text = new JTextArea(out, 25, 80);
            text.setEditable(false);
            SwingUtils.createDialog(dialog, "Verification of " + jar.getName(), new JScrollPane(text));
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(dialog, "Cannot verify " + jar + ":\n" + ex.getMessage(), "Verify error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
