package unnamed;

/** Sets the frame title to the project name */
class UpdateTitleTask implements Runnable {
    final AppContext frame;

    UpdateTitleTask(AppContext frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        // For example, a project named Foo gives the title "tIDE [Foo]".
        frame.setTitle("tIDE [" + frame.project.getProjectName() + "]");
    }
}
