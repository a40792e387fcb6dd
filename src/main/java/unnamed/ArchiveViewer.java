/*
 * Shows the entries of an archive file as a four-column table in a dialog, or in a frame when
 * there is no parent. The constructor does all the work. It asks for a file through a chooser when
 * none is given, then reads each entry from ArchiveReader. It wraps each entry in an EntryRow,
 * adds the rows to tableBuilder, and builds the panel with formats and a row popup menu.
 * tableBuilder stays a field so RowPopupMenu can read the selected rows later.
 */
package unnamed;

import java.awt.Component;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * viewer for archive content.
 */
public final class ArchiveViewer {

    final ListTableModel2 tableBuilder;

    /** opens viewer dialog. if no file specified, ask it. */
    public ArchiveViewer(File zipFile, boolean singleFrame, Component parent, File openDirectory) {
        // Four columns, matching the four names set below and the column indices 0 to 3 that
        // EntryRow.getValue answers.
        tableBuilder = new ListTableModel2(4);
        if (zipFile == null) {
            FileChooser fc = new FileChooser(parent);
            fc.setPreferenceKey("zex_open", (File) null);
            zipFile = fc.chooseFile();
            // When the chooser is cancelled, a standalone viewer ends the process; otherwise
            // construction stops quietly.
            if (zipFile == null) {
               if (singleFrame) System.exit(-1);
               return;
            }
        }  // if cmd
        try {
            tableBuilder.setColumnNames(new String[]{"entry", "last-mod", "size", "status"});
            tableBuilder.setColumnWidths(20, 12, 8, 12);
            Enumeration e = new ArchiveReader(zipFile).entries();
            while (e.hasMoreElements()) {
                ArchiveEntry ze = (ArchiveEntry) e.nextElement();
                tableBuilder.addRowsOnEdt(new EntryRow[]{new EntryRow(this, ze)});
            }  // while
            final TablePanel p = tableBuilder.createTablePanel();
            // Column 1 receives Date objects from EntryRow, so it is shown with the shared
            // dateFormat; column 2 gets the size format.
            p.getColumnFormats().setFormat(1, dateFormat);
            p.getColumnFormats().setFormat(2, SizeFormat.INSTANCE);
            final JTable table = p.getTable();
            final RowMapper rowHelper = p.getRowMapper();
            table.setComponentPopupMenu(new RowPopupMenu(this, table, rowHelper));
            if (parent != null) SwingUtils.createDialog(parent, "Zex - " + zipFile, p.getComponent());
            else SwingUtils.createFrame("Zex - " + zipFile, p.getComponent(), singleFrame);
        } catch (Exception x) {
            JOptionPane.showMessageDialog(parent, "Zex error:\n  " + x.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            // Any error while reading the archive or building the table is shown to the user; only
            // a standalone viewer then exits with -1.
            if (singleFrame) System.exit(-1);
        }  // try/catch
    }  // end ArchiveViewer()

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd / HH:mm EE");

}
