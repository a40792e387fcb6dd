package unnamed;

/**
 * Status text, set on the event thread while the result file is parsed.
 */
class BodyStartTask implements Runnable
{
   final ProfilerView view;
   BodyStartTask(ProfilerView view)
   {
       this.view = view;
   }
   @Override
   public void run()
   {
       view.progressBar.setString("reading the results...");
   }
}
