/*
 * Background thread that waits about 600 ms after a status message, then hands RepaintTask2 to the
 * event thread to remove the highlight.
 */
package unnamed;

import java.awt.EventQueue;

class ClearDelayThread extends Thread {
    final StatusLabel l;

    ClearDelayThread(StatusLabel l) {
        this.l = l;
    }

    @Override
    public void run() {
        try {
            sleep(600);
        } catch (InterruptedException e1) {
        }
        EventQueue.invokeLater(new RepaintTask2(this));
    }
}
