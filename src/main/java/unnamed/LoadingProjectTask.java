/*
 * Creates the loading progress dialog titled with the project name, sets its info text, starts its
 * timer and disables the terminate offer. The dialog is stored in slot 0 of the caller's array, so
 * the caller can reach it after run.
 */
package unnamed;

/** Displays the initial progress dialog */
class LoadingProjectTask implements Runnable {

    final ProgressDialog2[] res;
    final AppContext frame;

    LoadingProjectTask(AppContext frame, ProgressDialog2[] res) {
        this.frame = frame;
        this.res = res;
    }

    @Override
    public void run() {
        res[0] = new ProgressDialog2(frame, "Loading project " + frame.project.getProjectName());
        res[0].setInfo("Analysing sources...");
        res[0].startTimer();
        res[0].disableTerminateOffer();
    }
}
