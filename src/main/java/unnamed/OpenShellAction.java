/*
 * Opens a system shell at the given location through DesktopUtils. Any failure is reported in an
 * error dialog with the path and message instead of being thrown.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

class OpenShellAction implements ActionListener {
    final File file;
    final CommandConsoleFrame shellHost;

    OpenShellAction(CommandConsoleFrame shellHost, File file) {
        this.shellHost = shellHost;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            DesktopUtils.openShell(file);
        } catch (Exception ex) {
            // A null parent centers the dialog on the screen rather than over a window.
            JOptionPane.showMessageDialog(null, "Can't open shell at\n   " + file + "\n\n" +
                    "Error: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
