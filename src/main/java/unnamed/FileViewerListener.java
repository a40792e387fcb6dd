/*
 * Opens the file in a TextEditorDialog under the browser's parent window. It passes the file's
 * absolute path to the dialog, enables dropping files onto it, loads the file and then shows the
 * dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class FileViewerListener implements ActionListener {

    final File file;
    final ChooserUtils browser;

    FileViewerListener(ChooserUtils browser, File file) {
        this.browser = browser;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TextEditorDialog dialog = new TextEditorDialog(
                SwingUtils.getParentWindow(browser.parent),
                file.getAbsolutePath() + "",
                true, false, true, true);
        // A load failure is only printed, and the dialog is still shown.
        dialog.enableFileDrop();
        try {
            dialog.loadFile(file);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The dialog is made visible only after loadFile returns, so its content is in place when
        // it appears.
        dialog.setVisible(true);
    }
}
