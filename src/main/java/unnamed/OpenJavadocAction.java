/*
 * Listener that clears the editor pane's state first, then creates a JavadocDialog for the owner's
 * application context and project.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenJavadocAction implements ActionListener 
{
   
   final ZoomDialog owner;
   OpenJavadocAction(final ZoomDialog owner) { this.owner=owner; }
   
   public void actionPerformed(ActionEvent e) 
   {
      owner.editorPane.clearEditorState();
      new JavadocDialog(owner.appContext,owner.project);
   }
}
