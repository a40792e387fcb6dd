package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * Re-reads the system process list and passes it to updateFromSystemsQuiet. Errors are only printed.
 */
final class RefreshMemoryListener implements ActionListener
{
   final ProcessPanel owner;

   RefreshMemoryListener(ProcessPanel owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      try
      {
         List list = ProcessTools.listProcesses();
         owner.updateFromSystemsQuiet(list);
      }
      catch(Exception e1)
      {
         e1.printStackTrace();
      }

   }
}
