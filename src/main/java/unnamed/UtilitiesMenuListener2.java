/*
 * Builds a fresh utilities popup on each click from the item list that MenuItemFactory returns and
 * shows it below the button. Items are added in list order.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

class UtilitiesMenuListener2 implements ActionListener
{
    final StartupDialog dialog;
    final JButton button;

    UtilitiesMenuListener2(StartupDialog dialog, JButton button)
    {
        this.dialog = dialog;
        this.button = button;
    }

    public void actionPerformed(ActionEvent e)
    {
        List menuItems = MenuItemFactory.createMenuItems( null);
        JPopupMenu popup = new JPopupMenu();
        for (Object o : menuItems)
        {
            Component c = (Component) o;
            // A null entry in the list stands for a separator.
            if (c == null)
            {
                popup.addSeparator();
                continue;
            }
            popup.add( c);
        }
        // Shown 20 pixels below the button's top-left corner.
        popup.show( button, 0, 20);
    }
}
