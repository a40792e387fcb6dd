package unnamed;

import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Modal file chooser for one extension, shown by its constructor; getSelectedFile() is the
 * chosen file, or null when cancelled.
 */
class FileDialog {
    private File selectedFile;

    FileDialog(boolean save, Window parent, String extension) {
        JFileChooser fc = new JFileChooser();
        fc.setFileFilter(new FileNameExtensionFilter("*." + extension, extension));
        int result = save ? fc.showSaveDialog(parent) : fc.showOpenDialog(parent);
        if (result == JFileChooser.APPROVE_OPTION) selectedFile = fc.getSelectedFile();
    }

    File getSelectedFile() {
        return selectedFile;
    }
}
