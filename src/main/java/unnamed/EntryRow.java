package unnamed;

import java.util.Date;

/**
 * wraps archive entries as table rows for ArchiveViewer.
 */
class EntryRow implements TableRow {

    final ArchiveEntry entry;
    String comment;
    final ArchiveViewer owner;

    EntryRow(ArchiveViewer owner, ArchiveEntry entry) {
        this.owner = owner;
        comment = "";  // maybe to be filled
        this.entry = entry;
    }

    /**
     * Columns 0 to 3 are name, date, size and comment, matching ArchiveViewer; any other index
     * yields null.
     */
    @Override
    public final Object getValue(int col) {
        if (col == 0) return entry.getName();
        else if (col == 1) return new Date(entry.getTime());
        else if (col == 2) return entry.getSize();
        else if (col == 3) return comment;
        else return null;
    }  // end getValue()

}  // end class EntryRow
