/*
 * Logs the project name, resets the frame state, then reloads with p as loadProject's first
 * argument and true as its second.
 */
package unnamed;

/**
 * reload project task
 */
class ReloadProjectTask implements Runnable {
    final boolean p;
    final AppContext frame;

    ReloadProjectTask(AppContext frame, boolean p) {
        this.frame = frame;
        this.p = p;
    }

    @Override
    public void run() {
        System.out.println("reloading project " + frame.project.getProjectName());
        frame.resetState();
        frame.loadProject(p, true);
    }
}
