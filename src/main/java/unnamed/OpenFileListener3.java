/*
 * Action listener holding a File and passing that file's absolute path to DesktopUtils.browseUrl
 * on each event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

//------------------- To open the browser to api docs

final class OpenFileListener3 implements ActionListener {

    final File file;

    OpenFileListener3(File file) {
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            DesktopUtils.browseUrl(file.getAbsolutePath());

        } catch (Exception x) {
            AppContext.showError(x, "Can't open browser to see JDK api docs");
        }
    }
}
