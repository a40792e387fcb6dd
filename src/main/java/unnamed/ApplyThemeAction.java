/*
 * Listener that, on any action event, asks the single ThemeManager instance to apply its current
 * theme.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyThemeAction implements ActionListener 
{
   final ZoomDialog owner;
   ApplyThemeAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      ThemeManager.getInstance().apply();
   }
}
