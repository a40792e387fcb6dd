/*
 * Runs on the event thread and captures the screen area stored in its ScreenshotDelayThread.
 */
package unnamed;

class CaptureRunnable implements Runnable {
    
    final ScreenshotDelayThread th;

    CaptureRunnable(ScreenshotDelayThread th) {
        this.th=th;
    }
    
    @Override
    public void run() {
        th.owner.frame.captureScreen(th.pos, th.size);
    }
}
