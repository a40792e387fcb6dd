package unnamed;

/**
 * Status text, set on the event thread while the result file is parsed.
 */
class TracesStatusTask implements Runnable
{
   final ProfilerView view;
   TracesStatusTask(ProfilerView view)
   {
       this.view = view;
   }
   @Override
   public void run()
   {
       view.progressBar.setString("indexing the traces...");
   }
}
