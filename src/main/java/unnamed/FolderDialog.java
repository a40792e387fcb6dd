package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Statistics of every folder below a root: file count, size, median date and the range of the
 * file dates as a bar (all bars share one time scale). A double click selects the folder in the
 * file chooser. The folders are scanned on the calling thread, the dialog is shown on the event
 * thread.
 */
class FolderDialog extends JDialog {
    final String[] columnNames = { "folder", "files", "size", "median date", "dates range" };
    final List entries = new ArrayList();
    final JFileChooser chooser;
    final int rootPathLength;
    long minModified = Long.MAX_VALUE;
    long maxModified = -1L;

    FolderDialog(File root, JFileChooser chooser) {
        super(chooser == null ? null : SwingUtils.getParentWindow(chooser), "Folders of " + root, Dialog.ModalityType.MODELESS);
        this.chooser = chooser;
        this.rootPathLength = root.getAbsolutePath().length();
        final List dirs = new ArrayList();
        FileUtils.collectDirectories(root, dirs, true);
        for (Object d : dirs) {
            entries.add(new FolderEntry(this, (File) d));
        }
        EventQueue.invokeLater(this::showTable);
    }

    private void showTable() {
        final FolderSortModel model = new FolderSortModel(this);
        final RowMapper rowMapper = new RowMapper(model, 2, false);
        final JTable table = new JTable(rowMapper);
        rowMapper.bindTable(table);
        table.setDefaultRenderer(FolderEntry.class, new UsageBarRenderer(this));
        table.addMouseListener(new FileTableClickHandler(this, rowMapper, table));
        add(new JScrollPane(table), BorderLayout.CENTER);
        setTitle(getTitle() + " (" + entries.size() + " folders)");
        setSize(800, 500);
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    /** The time as a fraction (0 to 1) of the range of all the file dates. */
    double normalize(long time) {
        if (maxModified <= minModified) return 0;
        return (time - minModified) / (double) (maxModified - minModified);
    }
}
