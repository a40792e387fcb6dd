package unnamed;

/**
 * actual syncing
 * 
 *
 */
class SyncThread extends Thread
{
  final SyncSettings s1;
  final SyncDialog progress;
  final SyncManagerDialog dialog;

  SyncThread(SyncManagerDialog dialog, SyncSettings s1, SyncDialog syncDialog)
  {
    this.dialog = dialog;
    this.s1 = s1;
    this.progress = syncDialog;
  }

  public void run()
  {
    try
    {
      FolderSync.syncFolders(s1, progress);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      progress.logError("Error: " + e.getMessage());
    }
    finally
    {
      // The lock is cleared on success and failure alike, so the task can be synced or edited
      // again. Errors go to the progress dialog's log.
      s1.locked = false;
    }
  }
}
