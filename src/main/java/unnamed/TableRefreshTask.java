/*
 * Event-thread task that tells the model's listeners all data changed, with the notification
 * placed between notifyChanged and notifyUnchanged calls.
 */
package unnamed;

class TableRefreshTask implements Runnable {

    final MemberTableModel model;

    TableRefreshTask(final MemberTableModel ref) {
        model = ref;
    }


    @Override
	public void run() {
        model.notifyChanged();
        model.fireTableDataChanged();
        model.notifyUnchanged();
    }
}
