/*
 * Event-thread task setting the profiler's progress text once trace indexing has finished.
 */
package unnamed;

class TerminatedStatusTask implements Runnable
{
   final ProfilerView view;
   TerminatedStatusTask(ProfilerView view)
   {
       this.view = view;
   }
   @Override
   public void run()
   {
       view.progressBar.setString("terminated...");
   }
}
