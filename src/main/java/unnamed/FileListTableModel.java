/*
 * Single-column table model for the editing dialog, holding its own list of File objects filled
 * from the given list. Its add, remove and move methods fire a full data-changed event so the
 * table redraws, and the dialog reads getFiles back when it closes.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

class FileListTableModel extends AbstractTableModel {

    final private List<File> files = new ArrayList<File>();
    private final FileListEditor fileListEditor;

	/**
	 * A null starting list gives an empty model.
	 */
	public FileListTableModel(FileListEditor fileListEditor, List files2) {
        this.fileListEditor = fileListEditor;
        if (files2 != null) {
            files.addAll(files2);
        }

    }

    /**
     * Uses the view index directly as a list index, so it relies on the table showing rows in
     * model order.
     */
    public File getSelectedFile(JTable table) {
        if (table.getSelectedRow() < 0) {
            return null;
        }
        return files.get(table.getSelectedRow());
    }

    /**
     * Returns the live list, so callers that change it bypass the table events.
     */
    public List<File> getFiles() {
        return files;
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public int getRowCount() {
        return files.size();
    }

    @Override
    public String getColumnName(int arg0) {
        return fileListEditor.columnName;
    }

    @Override
    public Object getValueAt(int y, int x) {
        return files.get(y);
    }

    @Override
    public void setValueAt(Object aValue, int y, int x) {
        // Any edited value is stored as a File made from its text.
        files.set(y, new File("" + aValue));
    }

    @Override
    public boolean isCellEditable(int arg0, int arg1) {
        return true;
    }

    public void addFile(File newFile) {
        files.add(newFile);
        fireTableDataChanged();
    }

    /**
     * Sorts the caller's array in place, then removes from the highest index down so earlier
     * removals do not shift later targets. For example, rows {1, 3} remove index 3 and then 1,
     * whereas ascending order would remove the wrong second row.
     */
    public void removeRows(int[] selectedRows) {
        Arrays.sort(selectedRows);
        for (int i = selectedRows.length - 1; i >= 0; i--) {
            int selectedRow = selectedRows[i];
            files.remove(selectedRow);
        }
        fireTableDataChanged();
    }

    public List getFilesAt(int[] selectedRows) {
        List<File> files2 = new ArrayList<File>();
        for (int i : selectedRows) {
            files2.add(files.get(i));
        }
        return files2;
    }

    /**
     * Returns the row's new index for reselection, or -1 for row 0 or no selection (-1), in which
     * case nothing moves.
     */
    public int moveUp(int selectedRow) {
        if (selectedRow < 1) {
            return -1;
        }
        File s = files.remove(selectedRow);
        files.add(selectedRow - 1, s);
        fireTableDataChanged();
        return selectedRow - 1;
    }

    /**
     * Returns -1 with no selection or on the last row; with 3 rows, row 2 gives -1 and row 1 moves
     * to 2.
     */
    public int moveDown(int selectedRow) {
        if (selectedRow < 0 || selectedRow >= (files.size() - 1)) {
            return -1;
        }
        File s = files.remove(selectedRow);
        files.add(selectedRow + 1, s);
        fireTableDataChanged();
        return selectedRow + 1;
    }

}
