/*
 * One backup file shown as a table row. Equality and hashing follow the file alone, so two items
 * for the same file count as equal when the loader checks the hit list. Its columns are name,
 * parent folder, size, age and date.
 */
package unnamed;

import java.io.File;

class BackupItem implements TableRow {
  
  boolean selected;
  final File file;
  final BackupsExplorerFrame owner;



    public BackupItem(BackupsExplorerFrame owner, File _f) {
    this.owner = owner;
    selected = false;
    file = _f;
  }


  @Override
  public final boolean equals(Object x) {
    return file.equals(((BackupItem) x).file);
  }


  @Override
  public final int hashCode() {
    return file.hashCode();
  }


  @Override
  public final Object getValue(int col) {
    if (col == 0) return file.getName();
    if (col == 1) return file.getParent();
    if (col == 2) return FileUtils.formatSize(file.length());
    if (col == 3) return TimeUtils.formatElapsed(file.lastModified());
    if (col == 4) return BackupsExplorerFrame.dateFormat.format(Long.valueOf(file.lastModified()));
    // Any column outside 0 to 4 shows a question mark.
    return "?";
  }

}
