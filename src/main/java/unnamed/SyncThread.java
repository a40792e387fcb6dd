/*
 * Background thread that runs one folder sync for a task and reports errors to the progress
 * dialog.
 */
package unnamed;

/**
 * actual syncing
 * 
 *
 */
class SyncThread extends Thread
{
  final SyncSettings settings;
  final SyncDialog progress;
  final SyncManagerDialog dialog;

  SyncThread(SyncManagerDialog dialog, SyncSettings settings, SyncDialog syncDialog)
  {
    this.dialog = dialog;
    this.settings = settings;
    this.progress = syncDialog;
  }

  public void run()
  {
    try
    {
      FolderSync.syncFolders(settings, progress);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Errors go both to the console and to the progress dialog's log.
      progress.logError("Error: " + e.getMessage());
    }
    finally
    {
      // locked is cleared in finally, so the task can be synced again even after a failure.
      settings.locked = false;
    }
  }
}
