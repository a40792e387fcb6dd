/*
 * Notifies a NavigationHistory's change listeners; loadHistory posts it to the event queue.
 */
package unnamed;

class RefreshHistoryTask implements Runnable {
    final NavigationHistory nh;

    RefreshHistoryTask(NavigationHistory nh) {
        this.nh = nh;
    }

    @Override
    public void run() {
        nh.fireChangeListeners();
    }
}
