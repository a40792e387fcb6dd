package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * "Infos" of the signing panel: lists the keystore's entries (keytool -list -v) in a dialog.
 */
class InfoListener implements ActionListener {
    final SignerDialog panel;
    final JDialog dialog;

    InfoListener(SignerDialog panel, JDialog dialog) {
        this.panel = panel;
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        List<String> args = new ArrayList<String>(Arrays.asList("-list", "-v"));
        runKeytool(panel, dialog, "Keystore " + panel.getKeystoreFile().getName(), args);
    }

    /** keytool of the project (or of the running Java) */
    static File keytool() {
        if (AppContext.isProjectOpen()) return AppContext.getPreferences().getKeytoolFile();
        return new File(System.getProperty("java.home"), "bin/keytool" + (DesktopUtils.isWindows() ? ".exe" : ""));
    }

    /**
     * Runs keytool with the given arguments on the panel's keystore and password and shows its
     * output in a dialog.
     */
    static void runKeytool(SignerDialog panel, JDialog dialog, String title, List<String> args) {
        List<String> cmd = new ArrayList<String>();
        cmd.add(keytool().getAbsolutePath());
        cmd.add("-J-Duser.language=en");
        cmd.addAll(args);
        cmd.add("-keystore");
        cmd.add(panel.getKeystoreFile().getAbsolutePath());
        // The password goes through the environment, out of the command line that other users see.
        cmd.add("-storepass:env");
        cmd.add("KEYTOOL_STOREPASS");
        try {
            ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
            pb.environment().put("KEYTOOL_STOREPASS", new String(panel.getPassword()));
            String out = new String(pb.start().getInputStream().readAllBytes());
            JTextArea text = new JTextArea(out, 25, 80);
            text.setEditable(false);
            SwingUtils.createDialog(dialog, title, new JScrollPane(text));
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(dialog, "keytool failed: " + ex.getMessage(), "Keystore error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
