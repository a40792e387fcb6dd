package unnamed;

import java.util.List;

/**
 * Carries a finished entry list from ScheduleThread to the shared worker unchanged.
 */
class ResultDeliveryRunnable implements Runnable
{
   ResultDeliveryRunnable(ScheduleThread scheduleThread, List<UninstallEntry> theEntries)
   {
      this.scheduleThread = scheduleThread;
      this.theEntries = theEntries;
   }

   public void run()
   {
      // The worker is reached through the thread's start listener.
      scheduleThread.startListener.uiWorker.setEntries(theEntries);
   }

   final List theEntries;
   final ScheduleThread scheduleThread;
}
