/*
 * One file offered for restore, served to a table as six columns: the Unpack checkbox, the name
 * with an IGNORED suffix when ignored, the extension, the disk time, the archive time and the
 * comment.
 */
package unnamed;

import java.io.File;

class RestoreEntry implements IndexedValueListener {
    final String comment;
    final String name;
    final String baseName;
    final ArchiveEntry archiveDate;
    /**
     * Zero or less means the file is not on disk; column 3 then shows "<not on disk>".
     */
    private final long diskTime;
    /**
     * Keeps the constructor's selection, while selected follows edits in column 0.
     */
    final boolean initialSelected;
    final File diskFile;
    boolean ignored = false;
    boolean selected = false;

    public RestoreEntry(
            String name, String comment,
            ArchiveEntry archiveEntry,
            long diskTime, boolean selected, File diskFile) {
        this.name = name;
        baseName = BackupRestore.toJavaClassName(name);
        this.comment = comment;
        this.archiveDate = archiveEntry;
        this.diskTime = diskTime;
        initialSelected = selected;
        this.selected = selected;
        this.diskFile = diskFile;
    }

    @Override
    public Object getValue(int column) {
        if (column == 0) {
            return selected;
        }
        if (column == 1) {
            return name + (ignored ? " (IGNORED)" : "");
        }
        if (column == 2) {
            return FileUtils.fileExtension(name);
        }
        if (column == 3) {
            return diskTime > 0 ? TimeUtils.formatRelativeDateTime(diskTime) : "<not on disk>";
        }
        if (column == 4) {
            return archiveDate != null
                    ? TimeUtils.formatRelativeDateTime(archiveDate.getTime())
                    : "<not in archive>";
        }
        if (column == 5) {
            return comment;
        }
        // Columns outside 0 to 5 yield "?" plus the index, for example "?7".
        return "?" + column;
    }

    @Override
    public void putValue(int column, Object value) {
        if (column == 0) {
            // Parses the value's string form: "true" in any letter case gives true, and anything
            // else, null included, gives false.
            selected = Boolean.valueOf(Boolean.parseBoolean("" + value));
        }
    }
}
