/*
 * Moves keyboard focus to the startup dialog's quick-find field; the constructor queues it on the
 * event thread.
 */
package unnamed;

class FocusQuickFindRunnable implements Runnable
{
    final StartupDialog dialog;

    FocusQuickFindRunnable(StartupDialog dialog)
    {
        this.dialog = dialog;
    }

    public void run()
    {
        dialog.quickFind.requestFocusInWindow();
    }
}
