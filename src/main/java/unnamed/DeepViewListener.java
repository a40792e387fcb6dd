/*
 * Handles the deep view button by having HeapDumps dump the process heap on a worker thread, then
 * analyse it against the file from getExistingFile, showing any failure in an error dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

class DeepViewListener implements ActionListener
{
   final RunningTask process;
   final HistogramPanel panel;

   DeepViewListener(HistogramPanel panel,RunningTask task)
   {
      this.panel = panel;
      this.process = task;
   }
   @Override
   public void actionPerformed(ActionEvent e)
   {
      File previous = process.getExistingFile();
      // The dump can take minutes, so it runs off the event thread.
      new Thread(() -> {
         try
         {
            if (process.isFinished())
               throw new Exception("Process " + process.pid + " is no more running");
            File dump = HeapDumps.dumpTo(process,previous);
            // A null dump ends the worker quietly, with no dialog.
            if (dump == null)
               return;
            // The process is checked again after dumping, so one that ended during the dump is
            // reported instead of analysed.
            if (process.isFinished())
               throw new Exception("Process " + process.pid + " is no more running");
            HeapDumps.analyse(dump,previous);
         }
         catch (Exception exc)
         {
            JOptionPane.showMessageDialog(panel, "" + exc.getMessage(), "Cannot analyse process",JOptionPane.ERROR_MESSAGE);
            exc.printStackTrace();
         }
      }, "HeapDiff").start();
   }
   
   
}
