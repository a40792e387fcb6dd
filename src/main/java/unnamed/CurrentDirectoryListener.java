/*
 * Opens the directory the chooser is currently showing in the platform file manager, ignoring any
 * selected file.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class CurrentDirectoryListener implements ActionListener {

    final ChooserUtils browser;

    CurrentDirectoryListener(ChooserUtils browser) {
        this.browser = browser;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        File dir = browser.chooser.getCurrentDirectory();
        DesktopUtils.openInFileManager(dir);
    }
}
