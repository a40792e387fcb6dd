/*
 * Listener that creates a new ColorizationDialog, with no arguments, every time the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenColorizationAction implements ActionListener 
{
   final ZoomDialog owner;
   OpenColorizationAction(final ZoomDialog owner) { this.owner=owner; }
   
   public void actionPerformed(ActionEvent e) 
   {
      new ColorizationDialog();      
   }
}
