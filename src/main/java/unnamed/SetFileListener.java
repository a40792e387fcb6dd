/*
 * Menu action that writes a fixed file, such as the parent folder in the suggestion menu, through
 * setFileText, which adds a separator to folders.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class SetFileListener implements ActionListener {

    final File file;
    final FilePathField owner;

    SetFileListener(FilePathField owner, File f) {
        this.owner = owner;
        this.file = f;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        owner.setFileText(file);
    }
}
