package unnamed;

/**
 * Status text, set on the event thread while the result file is parsed.
 */
class ParsingStatusTask implements Runnable
{
   final ProfilerView view;
   ParsingStatusTask(ProfilerView view)
   {
       this.view = view;
   }
   @Override
   public void run()
   {
       view.progressBar.setString("searching the results...");
   }
}
