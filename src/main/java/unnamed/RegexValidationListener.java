/*
 * On each action event, asks the dialog to recompute the search field's color.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegexValidationListener implements ActionListener {
    final SearchDialog owner;

    RegexValidationListener(SearchDialog md) {
        owner = md;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.updateSearchFieldColor();
    }
}
