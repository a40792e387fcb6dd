/*
 * Listener that calls compileProject(true, false) on the owner's context, unlike FutureWaitDone,
 * which passes false first.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecompileAllAction implements ActionListener 
{
   final ZoomDialog owner;
   RecompileAllAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      owner.appContext.compileProject(true,false);
   }
}
