/*
 * Opens a JarExplorer for the file given at construction, owned by the browser's parent window.
 * The event is ignored and no exception is caught here.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class PropertiesListener implements ActionListener {

    final File file;
    final ChooserUtils browser;

    PropertiesListener(ChooserUtils browser, File file) {
        this.browser = browser;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        new JarExplorer(file, SwingUtils.getParentWindow(browser.parent));
    }
}
