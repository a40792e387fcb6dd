package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveNonIdeProcessesListener implements ActionListener
{
   final ProcessPanel owner;

   RemoveNonIdeProcessesListener(ProcessPanel owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      // This backs the "Remove non tIDE Processes" menu entry.
      owner.removeDetached();
   }
}
