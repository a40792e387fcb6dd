/*
 * Listener that creates a GitSettingsDialog for the owner's application context and project each
 * time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenGitSettingsAction implements ActionListener 
{
   final ZoomDialog owner;
   OpenGitSettingsAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      new GitSettingsDialog(owner.appContext,owner.project);
   }
}
