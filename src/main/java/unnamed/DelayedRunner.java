/*
 * Runnable that DelayedUpdater submits to its executor. It only calls runAfterDelay on its owner.
 */
package unnamed;

class DelayedRunner implements Runnable {

    final DelayedUpdater owner;

    DelayedRunner(DelayedUpdater owner) {
        this.owner = owner;
    }

    public void run() {
        owner.runAfterDelay();
    }
}
