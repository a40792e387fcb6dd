/*
 * Listener that creates a ProguardDialog for the owner's application context and project whenever
 * the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenProguardAction implements ActionListener 
{
   final ZoomDialog owner;
   OpenProguardAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      new ProguardDialog(owner.appContext,owner.project);
   }
}
