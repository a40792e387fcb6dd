/*
 * Runs on the event thread after the delay. It makes the status label transparent again so its
 * highlight background disappears.
 */
package unnamed;

class RepaintTask2 implements Runnable {
    final ClearDelayThread t;

    RepaintTask2(ClearDelayThread t) {
        this.t = t;
    }

    @Override
    public void run() {
        t.l.setOpaque(false);
        t.l.invalidate();
        t.l.repaint();
    }
}
