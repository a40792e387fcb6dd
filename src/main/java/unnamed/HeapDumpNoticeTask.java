package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * A HEAP result is not parsed: the loading panel is replaced by a notice.
 */
class HeapDumpNoticeTask implements Runnable
{
   final ProfilerView view;
   HeapDumpNoticeTask(ProfilerView view)
   {
       this.view = view;
   }
   @Override
   public void run()
   {
       view.progressBar.setIndeterminate(false);
       view.remove(view.loadingPanel);
       view.add(new JLabel("<html><body>This is an HPROF heap dump, it is not displayed here.<br>" +
          "Use a heap analyser (jhat, VisualVM, Memory Analyser) to browse it.", JLabel.CENTER),BorderLayout.CENTER);
       view.revalidate();
       view.repaint();
   }
}
