/*
 * Cancels the chooser, then opens DiffDialogs.compareSnapshot for the file given at construction.
 * No file is deleted here.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class DeleteFileListener implements ActionListener {

    final File file;
    final ChooserUtils browser;

    DeleteFileListener(ChooserUtils browser, File file) {
        this.browser = browser;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        browser.chooser.cancelSelection();
        DiffDialogs.compareSnapshot(file);
    }
}
