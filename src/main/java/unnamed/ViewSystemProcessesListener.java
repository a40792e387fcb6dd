package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Lists system processes and hands them to the panel. Any failure, including one from
 * listProcesses, is printed and nothing is handed over.
 */
final class ViewSystemProcessesListener implements ActionListener
{
   final ProcessPanel owner;

   ViewSystemProcessesListener(ProcessPanel owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event)
   {

      List processes = null;
      try
      {
         processes = ProcessTools.listProcesses();

         String filter = null;

         // Shift-click filters by a case-insensitive substring. Cancel keeps all processes.
         if(SwingUtils.isShiftPressed(event))
         {
            filter = JOptionPane.showInputDialog(AppContext.getMainFrame(), "Enter a filter to show only part of the " + processes.size() + " processes", "Filter", JOptionPane.QUESTION_MESSAGE);
            if(filter != null)
            {
               ProcessTools.removeMatching(processes, filter);
            }
         }

         owner.updateFromSystems(processes);
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }
}
