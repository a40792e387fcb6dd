package unnamed;

/** delegates execution of a full refresh to a task */
class FullRefreshTask implements Runnable {
    final AppContext frame;

    /**
     * Creates a full-refresh task for the given IDE frame.
     *
     * @param frame the IDE frame
     */
    FullRefreshTask(AppContext frame) { this.frame = frame; }

    /** Executes the full refresh via {@link AppContext#fullRefresh}. */
    @Override
    public void run() {
        // Whatever fullRefresh does, it runs on the thread that runs this task.
        frame.fullRefresh();
    }
}
