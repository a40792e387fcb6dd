/*
 * Listener that shows the custom editor settings from ExternalToolDialogs, passing only the
 * owner's application context and not its project.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowCustomEditorSettingsAction implements ActionListener 
{
   final ZoomDialog owner;
   ShowCustomEditorSettingsAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      ExternalToolDialogs.showCustomEditorSettings(owner.appContext);
   }
}
