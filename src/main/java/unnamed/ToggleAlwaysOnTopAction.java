/*
 * Listener that copies the selected state of the given check-box menu item into the context's
 * always-on-top setting each time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class ToggleAlwaysOnTopAction implements ActionListener 
{
   final JCheckBoxMenuItem item;
   final ZoomDialog owner;
   ToggleAlwaysOnTopAction(final ZoomDialog owner,JCheckBoxMenuItem on) { this.owner=owner; item=on; }
   public void actionPerformed(ActionEvent e) {
      owner.appContext.setAlwaysOnTop( item.isSelected() );
   }
}
