/*
 * Menu action that expands every selected node, adding the sources it uses and the sources that
 * use it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DependenciesOfSourceAction implements ActionListener {
   final AddButtonListener owner;

   DependenciesOfSourceAction( AddButtonListener owner )
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed( ActionEvent e1 )
   {
      owner.dialog.expandSelected();
   }
}
