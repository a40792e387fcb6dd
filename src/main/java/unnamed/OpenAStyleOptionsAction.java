/*
 * Listener that opens a new AStyleOptionsDialog for the owner's application context and project on
 * each event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenAStyleOptionsAction implements ActionListener 
{
   final ZoomDialog owner;
   OpenAStyleOptionsAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      new AStyleOptionsDialog(owner.appContext,owner.project);
   }
}
