/*
 * Adds one file to the owner's hits unless an equal item is already present. When refresh is set,
 * it wraps the add in change notices and a full table refresh.
 */
package unnamed;

import java.io.File;

class BackupLoader implements Runnable {
  final File file;
  final boolean refresh;
  final BackupsExplorerFrame owner;
  
  



    BackupLoader(BackupsExplorerFrame owner, File item, boolean refresh) {
    this.owner = owner;
    file = item;
    this.refresh = refresh;
  }

  
  @Override
  public void run() {
    BackupItem item = new BackupItem(owner, file);
    if (owner.hits.contains(item)) return;
    if (refresh) owner.hitModel.notifyChanged();
    owner.hits.add(item);
    if (refresh) owner.hitModel.fireTableDataChanged();
    if (refresh) owner.hitModel.notifyUnchanged();
  }
  
}
