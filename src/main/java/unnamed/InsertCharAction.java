/*
 * Appends the clicked button's text to the end of the panel's input field, whatever the caret
 * position. The event source must be a JButton, or the cast fails.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class InsertCharAction implements ActionListener {
    final CharsetMenuAction parent;

    InsertCharAction(CharsetMenuAction parent) {
        this.parent = parent;
    }

    public void actionPerformed(ActionEvent e) {
        String token = ((JButton) e.getSource()).getText();
        parent.owner.input.setText(parent.owner.input.getText() + token);
    }

}
