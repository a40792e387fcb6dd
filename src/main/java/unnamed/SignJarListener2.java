/*
 * Handles the sign button: it refuses to continue without an existing keystore, asks for the jar
 * with a file chooser, remembers the chosen path in the open project's settings, and starts a
 * SignJarThread with a progress dialog so signing runs off the event thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class SignJarListener2 implements ActionListener {

    final JDialog dialog;
    final SignerDialog panel;

    SignJarListener2(SignerDialog panel, JDialog dialog) {
        this.panel = panel;
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent alias) {
        if (panel.getKeystoreFile() == null || !panel.getKeystoreFile().exists()) {
            JOptionPane.showMessageDialog(null, "Please select a valid keystore path",
                "Error: no keystore", JOptionPane.ERROR_MESSAGE);
            return;
        }
        JFileChooser fc = new JFileChooser();
        if (AppContext.isProjectOpen()) {
            // The chooser starts from the jar path saved by the last signing in this project.
            fc.setCurrentDirectory(new File(AppContext.getPreferences().getSetting(
                "keystore_signAnotherJarPath", "")));
        }
        fc.setDialogTitle("Choose the jar file to sign");
        fc.setFileFilter(new JarFileFilter(this));
        int action = fc.showOpenDialog(dialog);
        if (action == JFileChooser.APPROVE_OPTION) {
            File chosen = fc.getSelectedFile();
            if (AppContext.isProjectOpen()) {
                // The path is saved only when a project is open, under the same key the chooser
                // reads.
                AppContext.getPreferences().setSetting("keystore_signAnotherJarPath", chosen.getAbsolutePath());
            }
            ProgressDialog pd = new ProgressDialog(AppContext.getMainWindow(), "Signing Jar file", true);
            // The timer starts before the worker thread, which gets the listener, the dialog and
            // the chosen jar.
            pd.startTimer();
            Thread t = new SignJarThread(this, pd, chosen);
            t.setName("signing a jar file");
            t.start();
        }

    }
}
