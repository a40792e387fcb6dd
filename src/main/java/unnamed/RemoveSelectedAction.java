/*
 * Menu action that removes every selected node from the graph, along with all links that point at
 * them.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveSelectedAction implements ActionListener {
      final AddButtonListener owner;

      RemoveSelectedAction(AddButtonListener owner)
      {
         this.owner = owner;
      }

      @Override
      public void actionPerformed( ActionEvent e )
      {
         owner.dialog.removeSelected();
      }
   }
