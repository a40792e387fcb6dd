/*
 * Opens the file given at construction in a hex viewer dialog owned by the browser's parent
 * window. A failure while creating the dialog or loading the file is printed to standard error.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class FileOperationListener implements ActionListener {

    final File file;
    final ChooserUtils browser;

    FileOperationListener(ChooserUtils browser, File file) {
        this.browser = browser;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            new HexViewerDialog(SwingUtils.getParentWindow(browser.parent)).loadFile(file);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
