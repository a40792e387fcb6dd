/*
 * Listener that runs the static RuntimeConfig.configureRuntime call whenever it fires, whatever
 * the event carries.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigureRuntimeAction implements ActionListener 
{
   final ZoomDialog owner;
   ConfigureRuntimeAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      RuntimeConfig.configureRuntime();
   }
}
