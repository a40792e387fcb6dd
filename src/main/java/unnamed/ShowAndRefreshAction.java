/*
 * Makes the search panel visible, then moves focus to its search field. A component must be
 * showing before it can take focus.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowAndRefreshAction implements ActionListener {
    final SearchPanel owner;

    ShowAndRefreshAction(SearchPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.setVisible(true);
        this.owner.focusSearchField();
    }
}
