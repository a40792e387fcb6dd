/*
 * Appends one newly built Item to the owning Editor's model each time the action fires, passing it
 * to addItems as a one-element array.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddItemListener implements ActionListener {
    final Editor owner;

    AddItemListener(Editor owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.model.addItems(new Item[]{new Item()});
    }
}
