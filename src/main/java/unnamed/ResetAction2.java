/*
 * Listener that clears the editor pane's state first and then resets the owner dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetAction2 implements ActionListener {
   final ZoomDialog owner;

   ResetAction2(ZoomDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      owner.editorPane.clearEditorState();
      owner.reset();
   }
}
