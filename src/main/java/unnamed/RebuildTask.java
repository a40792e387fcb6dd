/*
 * Reloads the project by calling loadProject with both flags false.
 */
package unnamed;

class RebuildTask implements Runnable {
    final AppContext frame;

    RebuildTask(AppContext frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        frame.loadProject(false, false);
    }
}
