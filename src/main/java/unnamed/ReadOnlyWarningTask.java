package unnamed;

import javax.swing.JOptionPane;

/**
 * Runnable task that shows a standalone warning dialog when the
 * current project file is read-only.
 */
class ReadOnlyWarningTask implements Runnable {
    final AppContext frame;

    ReadOnlyWarningTask(AppContext frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        // A null parent centres the modal dialog on screen; it blocks the running thread until
        // dismissed.
        JOptionPane.showMessageDialog(null, "WARNING: The project file " +
            frame.projectFile + " is readonly." +
            "\n\nNo changes to the project can be made.", "Warning", JOptionPane.WARNING_MESSAGE);
    }
}
