/*
 * Opens the menu built by MenuFactory, using the input field's font, at the button's top-left
 * corner; InsertCharAction reads owner from this object to handle picks.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class CharsetMenuAction implements ActionListener {
    final JButton button;
    final CharsetPanel owner;

    CharsetMenuAction(CharsetPanel owner, JButton button) {
        this.owner = owner;
        this.button = button;
    }

    public void actionPerformed(ActionEvent event) {
        MenuFactory.createMenu(this.owner.input.getFont(), new InsertCharAction(this)).show(this.button, 0, 0);
    }
}
