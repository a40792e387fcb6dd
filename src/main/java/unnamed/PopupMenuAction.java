/*
 * Builds a fresh popup menu on each click and lets the main panel fill it. It then shows the menu
 * at the button's left edge.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

class PopupMenuAction implements ActionListener
{
   public void actionPerformed(ActionEvent e)
   {
      JPopupMenu menu=new JPopupMenu();
      owner.populateMenu(menu);
      // Using the button height as y places the menu just under the button instead of over it.
      menu.show(button, 0, button.getHeight());
   }

   PopupMenuAction(MainPanel owner, JButton button)
   {
      this.owner=owner;
      this.button=button;
   }

   final JButton button;
   final MainPanel owner;
}
