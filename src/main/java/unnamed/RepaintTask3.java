/*
 * Timer task that repaints the countdown table only while the frame is visible, then always queues
 * RepaintRunnable on the Swing event thread.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.TimerTask;

class RepaintTask3 extends TimerTask {

    final CountdownFrame owner;

    RepaintTask3(CountdownFrame countdownFrame) {
        this.owner = countdownFrame;
    }

    @Override
    public final void run() {
        if (owner.isVisible()) {
            owner.table.repaint();
        }
        EventQueue.invokeLater(new RepaintRunnable(this));
    }
}
