/*
 * Pairs one archive entry with the backup it came from, as a five-column row of entry name,
 * archive name, date, size and comment.
 */
package unnamed;

import java.util.Date;

class BackupZipEntryItem implements TableRow {
  
  private final ArchiveEntry entry;
  private final BackupItem backup;

  @Override
  public final Object getValue(int col) {
    if (col == 0) return entry.getName();
    // The archive's name. The date is built anew on each call.
    if (col == 1) return backup.file.getName();
    if (col == 2) return new Date(entry.getTime());
    if (col == 3) return Long.valueOf(entry.getSize());
    if (col == 4) return entry.getComment();
    // Other columns show a question mark.
    return "?";
  }
  

  BackupZipEntryItem(ArchiveEntry archiveEntry, BackupItem backup) {
    entry = archiveEntry;
    this.backup = backup;
  }


}
