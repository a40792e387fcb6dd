/*
 * Click handler for the editor's small button: it opens the modal list-editing dialog by calling
 * showEditor on the editor it was built with.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditButtonListener implements ActionListener {

    private final FileListEditor fileListEditor;

	EditButtonListener(FileListEditor fileListEditor) {
        this.fileListEditor = fileListEditor;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        fileListEditor.showEditor();
    }
}
