/*
 * DelayedUpdater posts this to the event queue. It calls the owner's listener with a null event.
 */
package unnamed;

class EdtNotifier implements Runnable {

    final DelayedUpdater owner;

    EdtNotifier(DelayedUpdater owner) {
        this.owner = owner;
    }

    public void run() {
        owner.listener.actionPerformed(null);
    }
}
