/*
 * Shows a popup menu of string suggestions below a text field on the platform's popup trigger, and
 * wires each entry to a SuggestionInsertListener that writes it into the field. The append flag
 * picks the menu icon and how the listener inserts.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * Associates a popup list of suggestions with a JTextField
 */
final class SuggestionPopupHandler extends MouseAdapter {

    final JTextField field;
    final List items;
    final boolean append;

    SuggestionPopupHandler(JTextField field, List items, boolean append) {
        this.field = field;
        this.items = items;
        this.append = append;
    }

    /**
     * Both press and release are checked because platforms differ on which one is the popup
     * trigger; read-only fields get no popup.
     */
    public void mousePressed(MouseEvent e) {
        if (!field.isEditable()) {
            return;
        }
        if (e.isPopupTrigger()) {
            this.showPopup(e);
        }
    }

    public void mouseReleased(MouseEvent e) {
        if (!field.isEditable()) {
            return;
        }
        if (e.isPopupTrigger()) {
            this.showPopup(e);
        }
    }

    public void showPopup(MouseEvent e) {

        JPopupMenu popupMenu = new JPopupMenu();

        int n = 0;
        for (Iterator iter = this.items.iterator(); iter.hasNext(); ) {
            // only show 50 items max
            n++;
            // The counter rises before each item is read, so the 51st pass breaks and at most 50
            // items are shown; every item must be a String.
            if (n > 50) {
                break;
            }
            String item = (String) iter.next();
            JMenuItem menuItem = new JMenuItem(item, this.append ? Icons.leftArrowBlue : Icons.smallBulletIcon);
            popupMenu.add(menuItem);

            menuItem.addActionListener(new SuggestionInsertListener(this, item));

        }

        popupMenu.show(this.field, 0, this.field.getHeight());
    }
}
