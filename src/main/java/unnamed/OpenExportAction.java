/*
 * Listener that opens a new ExportDialog for the owner's context and project, passing false as the
 * third argument.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenExportAction implements ActionListener 
{
   final ZoomDialog owner;
   OpenExportAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      new ExportDialog(owner.appContext, owner.project, false);
   }
}
