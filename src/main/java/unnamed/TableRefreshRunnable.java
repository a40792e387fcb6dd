/*
 * Re-fires a full data change on the file model, wrapped in notifyChanged and notifyUnchanged;
 * refreshLater queues it on the event thread.
 */
package unnamed;

/**
 * Data refresher
 */
class TableRefreshRunnable implements Runnable {

   final FileTableModel model;

   TableRefreshRunnable(FileTableModel model) {
      this.model = model;
   }

   public void run() {
      model.notifyChanged();
      model.fireTableDataChanged();
      model.notifyUnchanged();
   }
}
