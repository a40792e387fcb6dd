package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

/**
 * Adds the file fixed at construction to the shared list with List.add, which appends it at the
 * end. It then saves the whole list through ChooserUtils.saveList.
 */
class InsertFileListener implements ActionListener {

    final List files;
    final File file;
    final ChooserUtils browser;

    InsertFileListener(ChooserUtils browser,
            List files, File file) {
        this.browser = browser;
        this.files = files;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        files.add(file);
        ChooserUtils.saveList(files);
    }
}
