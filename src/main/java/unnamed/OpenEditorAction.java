/*
 * Listener that clears the source tree's selection and only then creates a new Editor, on each
 * event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenEditorAction implements ActionListener 
{
   final ZoomDialog owner;
   OpenEditorAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      owner.sourceTree.clearSelection();
      new Editor();
   }
}
