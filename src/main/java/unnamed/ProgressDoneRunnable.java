/*
 * Event-thread task, queued by JarBuilder.createJar as the build starts, that shows the monitor's
 * pause control.
 */
package unnamed;

class ProgressDoneRunnable implements Runnable {

    final ProgressDialog2 monitor;
    final JarBuilder creator;

    ProgressDoneRunnable(JarBuilder creator, ProgressDialog2 monitor) {
        this.creator = creator;
        this.monitor = monitor;
    }

    @Override
    public void run() {
        monitor.setPauseVisible(true);
    }

}
