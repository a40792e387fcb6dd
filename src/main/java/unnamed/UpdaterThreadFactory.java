/*
 * Gives every DelayedUpdater pool thread the same fixed name. Otherwise threads are left at their
 * defaults, inheriting daemon status and priority from the creating thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

class UpdaterThreadFactory implements ThreadFactory {

    final DelayedUpdater owner;

    UpdaterThreadFactory(DelayedUpdater owner) {
        this.owner = owner;
    }

    public Thread newThread(Runnable r) {
        Thread t = new Thread(r);
        t.setName("DelayedMergedUpdater2");
        return t;
    }
}
