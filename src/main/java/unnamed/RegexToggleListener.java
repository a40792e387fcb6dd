/*
 * Updates which regex options are shown and the search field color, then packs the dialog so its
 * size fits the options now visible.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegexToggleListener implements ActionListener {
    final SearchDialog owner;

    RegexToggleListener(SearchDialog md) {
        owner = md;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        owner.updateRegexOptionsVisibility();
        owner.updateSearchFieldColor();
        owner.pack();
    }
}
