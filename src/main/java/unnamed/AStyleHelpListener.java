/*
 * Opens AStyle's help for the Help button of AStyleOptionsDialog. It uses a local doc/astyle.html
 * found two directories above the chosen executable, or otherwise opens the AStyle web site in a
 * browser.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class AStyleHelpListener implements ActionListener {
    final AStyleOptionsDialog dialog;
    AStyleHelpListener(AStyleOptionsDialog astyleOptionsDialog) {
        this.dialog = astyleOptionsDialog;
    }
    @Override
    public void actionPerformed(ActionEvent evt) {
        // With no executable chosen nothing happens, and any exception below is silently ignored.
        if (dialog.formatterChooser.getFile() != null) {
            try {
                // Example: for c:/astyle/bin/astyle.exe, bin then astyle are stripped, giving
                // c:/astyle/doc/astyle.html.
                File doc= new File( dialog.formatterChooser.getFile().getParentFile().getParentFile(),"doc/astyle.html");
                if (doc.exists()) {
                    DesktopUtils.openLocalFile(doc);
                } else {
                    System.out.println("No local pg help: "+doc);
                    DesktopUtils.browseUrl("http://astyle.sourceforge.net/");
                }
            } catch (Exception ignore) {}
        }
    }
}
