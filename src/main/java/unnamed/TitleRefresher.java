/*
 * Redraws the backups table, wrapping the refresh in change notices, then shows the hit count in
 * the frame title.
 */
package unnamed;

class TitleRefresher implements Runnable {
  final BackupsExplorerFrame owner;


  TitleRefresher(BackupsExplorerFrame owner) {
    this.owner = owner;
  }


  @Override
  public void run() {
    owner.hitModel.notifyChanged();
    owner.hitModel.fireTableDataChanged();
    owner.hitModel.notifyUnchanged();
    owner.setTitle("tIDE Backups Explorer - " + owner.hits.size() + " backups found");
  }
}
