/*
 * Hides the main frame on the event thread; it is queued just before a screenshot is taken.
 */
package unnamed;

class HideFrameTask implements Runnable {
    
    final ScreenshotAction2 owner;

    HideFrameTask(ScreenshotAction2 screenshotAction) {
        this.owner=screenshotAction;
    }

    @Override
    public void run() {
        owner.frame.setVisible(false);
    }
}
