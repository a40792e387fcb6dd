/*
 * Keeps a reference to the application context it was given; firing it changes no state.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Action that does nothing */
class EmptyAction extends AbstractAction
{
   final AppContext owner;

   EmptyAction(AppContext owner)
   {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e)
   {
   }
}
