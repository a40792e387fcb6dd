/*
 * Queued by the startup dialog to run an update check on the event thread, reporting through a
 * StatusTextListener. It invokes the created action at once with a null event.
 */
package unnamed;

class UpdateCheckRunnable implements Runnable
{
    final StartupDialog dialog;

    UpdateCheckRunnable(StartupDialog dialog)
    {
        this.dialog = dialog;
    }

    public void run()
    {
    UpdateActionFactory.createUpdateAction(
        this.dialog, true, true, new StatusTextListener( this)).actionPerformed( null);
    }
}
