/*
 * Menu action that opens a JarExplorer on the entry chosen when the menu was built, passing the
 * editor's enclosing window as parent.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class OpenJarExplorerListener implements ActionListener {

    private final FileListEditor fileListEditor;
    final File mayBeJarFile;

	OpenJarExplorerListener(FileListEditor fileListEditor, File mayBeJarFile) {
        this.fileListEditor = fileListEditor;
        this.mayBeJarFile = mayBeJarFile;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        new JarExplorer(mayBeJarFile, SwingUtils.getParentWindow(fileListEditor));
    }
}
