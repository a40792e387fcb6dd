/*
 * Background thread that waits 600 ms, then queues CaptureRunnable on the event thread with the
 * stored position and size.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;

class ScreenshotDelayThread extends Thread {
    
    final Point pos;
    final Dimension size;
    final ScreenshotAction2 owner;

    ScreenshotDelayThread(ScreenshotAction2 screenshotAction, Point pos, Dimension size) {
        this.owner=screenshotAction;
        this.pos=pos;
        this.size=size;
    }
    
    @Override
    public void run() {
        // give the hidden frame time to disappear from the screen before capturing
        try {
            sleep(600);
        }catch(InterruptedException wayToGo) {}
        EventQueue.invokeLater(new CaptureRunnable(this));
    }
}
