/*
 * Listener that creates a new ViewDialog for the owner's application context and project on each
 * event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenViewDialogAction implements ActionListener 
{
   final ZoomDialog owner;
   OpenViewDialogAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      new ViewDialog(owner.appContext,owner.project);
   }
}
