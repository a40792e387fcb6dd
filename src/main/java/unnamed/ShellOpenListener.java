/*
 * Opens a shell at the chooser's current directory through DesktopUtils.openShell. Any exception
 * is shown in an error dialog with the directory and the exception's message.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

class ShellOpenListener implements ActionListener {

    final ChooserUtils browser;

    ShellOpenListener(ChooserUtils browser) {
        this.browser = browser;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        File dir = browser.chooser.getCurrentDirectory();
        try {
            DesktopUtils.openShell(dir);
        } catch (Exception ex) {
            // A null exception message appears in the dialog as the text null.
            JOptionPane.showMessageDialog(null,
                    "Can't open shell at\n   " + dir + "\n\nError: "
                    + ex.getMessage(),
                    "Error",
                    JOptionPane.ERROR_MESSAGE);
        }
    }
}
