/*
 * Handles the look again button: runs the jmap executable with -histo on the process id, reads its
 * output into a scratch JMapTableModel, merges that into the shared histogram, then queues a
 * HistoRefreshTask on the event thread to rebuild the table.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

class HistoRefreshListener implements ActionListener
{
   final RunningTask process;
   final File        jmapFile;

   final JMapTableModel histogram;
   final HistogramPanel panel;

   HistoRefreshListener(HistogramPanel panel,RunningTask task,
      File jmap,JMapTableModel histo)
   {
      this.panel = panel;
      this.process = task;
      this.jmapFile = jmap;
      this.histogram = histo;
   }


   @Override
   public void actionPerformed(ActionEvent e)
   {
      try
      {
         if (process.isFinished())
            throw new Exception("Process " + process.pid + " is no more running");
         Process result = Runtime.getRuntime().exec(
            new String[] { jmapFile.getAbsolutePath(), "-histo",
                           process.pid });
         JMapTableModel scratch = new JMapTableModel(result);
         // Waits for jmap to exit before the scratch data is merged into the shared histogram.
         result.waitFor();
         this.histogram.update(scratch);
         // The scratch model is reset once merged, since only the shared histogram is kept.
         scratch.resetState();
         EventQueue.invokeLater(
               new HistoRefreshTask(this));
      }
      catch (Exception exc)
      {
         JOptionPane.showMessageDialog(panel, "" + exc.getMessage(), "Cannot observe process",JOptionPane.ERROR_MESSAGE);
         exc.printStackTrace();
      }
   }
}
