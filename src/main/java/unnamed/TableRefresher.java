/*
 * Runnable, posted to the event thread, that reports all table data changed, then calls
 * notifyUnchanged.
 */
package unnamed;

class TableRefresher implements Runnable {
    final TagTableModel owner;
    TableRefresher(TagTableModel mdl) {
        this.owner = mdl;
    }
    public void run() {
                owner.fireTableDataChanged();
                owner.notifyUnchanged();   
    }
    
}
