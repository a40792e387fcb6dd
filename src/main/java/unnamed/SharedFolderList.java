package unnamed;

import java.io.File;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/** Lists the files of a folder (by default the tCOM share folder), with their sizes. */
class SharedFolderList extends JList {
    private File folder = FileServer.shareDirectory;

    /** Shows the folder of the path; null shows the share folder again. */
    void setPath(String path) {
        folder = path == null ? FileServer.shareDirectory : new File(path);
        refresh();
    }

    /** Reads the folder again. */
    void refresh() {
        final DefaultListModel model = new DefaultListModel();
        final File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                model.addElement(f.getName() + (f.isDirectory() ? "/" : "   (" + FileUtils.formatSize(f.length()) + ")"));
            }
        }
        setModel(model);
    }
}
