/*
 * Listener that sets the static AppContext.verbose flag from the verbose checkbox; CompileTask
 * reads this flag to list short source lists.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleFlagAction implements ActionListener 
{
   final ZoomDialog owner;
   ToggleFlagAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      AppContext.verbose = owner.appContext.verboseBox.isSelected();
   }
}
