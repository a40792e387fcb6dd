/*
 * Handles an action event by calling confirm on the given dialog button panel; the dialog
 * reference itself is not used in the handler.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchButtonListener3 implements ActionListener {
    final DialogButtonPanel buttons;
    final SearchDialog owner;

    SearchButtonListener3(SearchDialog md, DialogButtonPanel dp) {
        owner = md;
        buttons = dp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        buttons.confirm();
    }
}
