package unnamed;

/**
 * Status text, set on the event thread while the result file is parsed.
 */
class LoadingStatusTask implements Runnable
{
   final ProfilerView view;
   LoadingStatusTask(ProfilerView view)
   {
       this.view = view;
   }
   @Override
   public void run()
   {
       view.progressBar.setString("searching the result type...");
   }
}
