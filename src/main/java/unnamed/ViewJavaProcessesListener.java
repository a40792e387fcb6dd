package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Menu action that shows the java processes listed from the configured jps file.
 */
final class ViewJavaProcessesListener implements ActionListener
{
   final ProcessPanel owner;

   ViewJavaProcessesListener(ProcessPanel owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event)
   {
      File jpsFile = AppContext.getSettings().getJpsFile();

      if(!jpsFile.exists())
      {
         JOptionPane.showMessageDialog(AppContext.getMainFrame(), "JPS tool not found (Java5+ tool)", "Error", JOptionPane.ERROR_MESSAGE);
         return;
      }

      List processes = ProcessSession.listProcesses(jpsFile);
      // Shift-click asks for a filter. Cancelling returns null and keeps the full list.
      if(SwingUtils.isShiftPressed(event))
      {
         String filter = JOptionPane.showInputDialog(AppContext.getMainFrame(), "Enter a filter to show only part of the " + processes.size() + " java processes", "Filter", JOptionPane.QUESTION_MESSAGE);
         if(filter != null)
         {
            ProcessTools.removeMatching(processes, filter);
         }
      }
      owner.updateFromJps(processes);

      // The system process list is then passed on. A failure here is only printed, and the java
      // list stays shown.
      try
      {
         List list = ProcessTools.listProcesses();
         owner.updateFromSystemsQuiet(list);
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }


   }
}
