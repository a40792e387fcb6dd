/*
 * Enter action of ArgumentsDialog: hides the dialog only; unlike cancel it neither sets cancelled
 * nor calls release.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideAction implements ActionListener {
    final ArgumentsDialog owner;

    HideAction(ArgumentsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setVisible(false);
    }
}
