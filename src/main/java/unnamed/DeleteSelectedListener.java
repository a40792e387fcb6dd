/*
 * Forwards the file fixed at construction to browser.deleteFile, ignoring the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class DeleteSelectedListener implements ActionListener {

    final File file;
    final ChooserUtils browser;

    DeleteSelectedListener(ChooserUtils browser, File file) {
        this.browser = browser;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        browser.deleteFile(file);
    }
}
