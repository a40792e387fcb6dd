/*
 * Opens a multi-select file chooser for the list editor dialog's Add button and appends every
 * chosen file to the table model. The chooser starts from the selected row, or else the first
 * listed file, or else the editor's lastFile; with none of these it gets an empty path. Its
 * selection mode follows the editor's mode, so folder-only editors pick folders.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTable;

class AddFilesListener implements ActionListener {

    private final FileListEditor fileListEditor;
    final FileListTableModel model;
    final JTable table;
    final JButton btnNew;

	AddFilesListener(FileListEditor fileListEditor, FileListTableModel model, JTable table, JButton btnNew) {
        this.fileListEditor = fileListEditor;
        this.model = model;
        this.table = table;
        this.btnNew = btnNew;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        File selectedFile = model.getSelectedFile(table);
        if (selectedFile == null && model.getFiles().isEmpty() == false) {
            selectedFile = model.getFiles().get(0);
        }
        if (selectedFile == null) {
            selectedFile = fileListEditor.lastFile;
        }

        String selectedPath = "";
        if (selectedFile != null) {
            selectedPath = selectedFile.getAbsolutePath();
        }

        JFileChooser fc = new JFileChooser(selectedPath);
        ChooserUtils.configure(fc);

        fc.setMultiSelectionEnabled(true);
        fc.setFileSelectionMode(fileListEditor.mode);
        // Cancelling or closing the chooser adds nothing.
        if (fc.showOpenDialog(btnNew) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        // Each file goes through addFile, which refreshes the table once per file; files already
        // in the list are not filtered out here.
        for (File newFile : fc.getSelectedFiles()) {
            model.addFile(newFile);
        }

    }
}
