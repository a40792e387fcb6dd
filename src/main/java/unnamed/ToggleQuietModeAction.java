/*
 * Listener that stores the selected state of the quiet checkbox as the boolean preference
 * TIDE_quietMode on each event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleQuietModeAction implements ActionListener 
{
   final ZoomDialog owner;
   ToggleQuietModeAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      AppContext.preferences.setBoolean("TIDE_quietMode",owner.appContext.quietBox.isSelected());
   }
}
