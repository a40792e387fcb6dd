package unnamed;

import java.io.File;

import javax.swing.JOptionPane;

/**
 * Signs the chosen jar with the panel's keystore, password, alias and timestamp URL, then shows
 * the jarsigner output (or the error) and closes the progress dialog.
 */
class SignJarThread extends Thread {
    final SignJarListener2 listener;
    final ProgressDialog progress;
    final File jar;

    SignJarThread(SignJarListener2 listener, ProgressDialog progress, File jar) {
        this.listener = listener;
        this.progress = progress;
        this.jar = jar;
    }

    @Override
    public void run() {
        final SignerDialog panel = listener.panel;
        try {
            panel.saveSettings();
            final String problem = panel.validateKeystore();
            if (problem != null) {
                throw new Exception(problem);
            }
            Process p = JarTool.sign(jar, panel.getKeystoreFile(), panel.getPassword(), panel.getSelectedAlias(), panel.getTimestampUrl());
            progress.setProcess(p);
            final String output = ProcessUtils.collectOutput(p, 0);
            final int exit = p.waitFor();
            progress.closeAndTerminate();
            JOptionPane.showMessageDialog(listener.dialog, SwingUtils.createMessageText(output),
                exit == 0 ? "Signed " + jar.getName() : "jarsigner failed (" + exit + ")",
                exit == 0 ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE);
        } catch (Exception e) {
            progress.closeAndTerminate();
            JOptionPane.showMessageDialog(listener.dialog, "Cannot sign " + jar + ":\n" + e.getMessage(),
                "Signing error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
