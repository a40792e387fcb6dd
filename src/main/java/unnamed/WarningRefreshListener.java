/*
 * Action handed to the Debouncer on the path field; each time it fires it reruns updateWarning, so
 * missing paths are recolored and listed in the tooltip.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WarningRefreshListener implements ActionListener {

    private final FileListEditor fileListEditor;

	WarningRefreshListener(FileListEditor fileListEditor) {
        this.fileListEditor = fileListEditor;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        fileListEditor.updateWarning();
    }
}
