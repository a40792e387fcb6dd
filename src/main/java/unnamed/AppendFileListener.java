/*
 * Menu action that adds one fixed file to a shared list and then stores the whole list with
 * ChooserUtils.saveList.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

class AppendFileListener implements ActionListener {

    final List files;
    final File file;
    final ChooserUtils browser;

    AppendFileListener(ChooserUtils browser, List files,
            File file) {
        this.browser = browser;
        this.files = files;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Nothing here checks for duplicates, so a file already in the list is added again.
        files.add(file);
        ChooserUtils.saveList(files);
    }
}
