/*
 * Runs updatePopup; AutoComplete's constructor queues it to build the first popup on the event
 * thread.
 */
package unnamed;

class UpdatePopupTask implements Runnable {
    final AutoComplete owner;

    UpdatePopupTask(AutoComplete owner) {
        this.owner = owner;
    }

    public void run() {
        owner.updatePopup();
    }
}
