/*
 * Queued by setMembers to select the first row, if there is one, which shows its doc through the
 * selection listener.
 */
package unnamed;

class SelectFirstRowTask implements Runnable {
    final ArgumentsDialog owner;

    SelectFirstRowTask(ArgumentsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.table.getRowCount() > 0) {
            owner.table.getSelectionModel().setSelectionInterval(0, 0);
        }
    }
}
