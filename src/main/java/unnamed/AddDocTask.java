/*
 * Runnable that appends one JavadocEntry to its dialog's table model when run; addDocEntry posts
 * it to the event thread.
 */
package unnamed;

class AddDocTask implements Runnable {
    final JavadocEntry entry;
    final JavadocFinderDialog owner;

    AddDocTask(JavadocFinderDialog owner, JavadocEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void run() {
        this.owner.tableModel.addEntry(this.entry);
    }
}
