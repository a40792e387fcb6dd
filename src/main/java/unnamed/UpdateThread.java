package unnamed;

class UpdateThread extends Thread
{
   UpdateThread(MainPanel2 aMainPanel2, EntryWorker aEntryWorker)
   {
      owner = aMainPanel2;
      uiWorker = aEntryWorker;
   }

   public void run()
   {
      // Refresh runs on this thread, so calling start() keeps the caller free.
      uiWorker.refresh();
   }

   final EntryWorker uiWorker;
   final MainPanel2 owner;
}
