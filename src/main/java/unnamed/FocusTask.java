/*
 * Queued by AutoComplete.updatePopup to return keyboard focus to the text component.
 */
package unnamed;

class FocusTask implements Runnable {
    final AutoComplete owner;

    FocusTask(AutoComplete owner) {
        this.owner = owner;
    }

    public void run() {
        owner.component.requestFocus();
    }
}
