package unnamed;

import java.io.File;

/**
 * Parses an HPROF result file off the event thread.
 */
class AnalysisThread2 extends Thread
{
   final ProfilerView view;
   final File file;

   AnalysisThread2(ProfilerView view,File file)
   {
      this.view = view;
      this.file = file;
   }
   @Override
   public void run()
   {
      view.analyse(file);
   }
}
