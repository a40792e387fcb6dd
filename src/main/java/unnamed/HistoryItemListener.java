/*
 * Copies a saved search back into the search dialog when its history menu item is chosen: the text
 * and option checkboxes are restored, then the text field takes focus.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

class HistoryItemListener implements ActionListener {
    /**
     * Index 0 holds the search text; indexes 1 to 5 hold Boolean flags for ignore case, strings,
     * comments, regex and, in longer entries, code.
     */
    final List savedState;
    final PresetMenuListener owner;

    HistoryItemListener(PresetMenuListener pm, List saved) {
        owner = pm;
        savedState = saved;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.dialog.searchField.setText("" + savedState.get(0));

        owner.dialog.ignoreCaseCheckBox.setSelected((Boolean) savedState.get(1));
        owner.dialog.includeStringsCheckBox.setSelected((Boolean) savedState.get(2));
        owner.dialog.includeCommentsCheckBox.setSelected((Boolean) savedState.get(3));
        owner.dialog.regexCheckBox.setSelected((Boolean) savedState.get(4));
        // older history entries have no "include code" flag
        if (savedState.size() > 5) {
            owner.dialog.includeCodeCheckBox.setSelected((Boolean) savedState.get(5));
        }

        owner.dialog.searchField.requestFocus();
        // Selecting the restored text lets new typing replace it at once.
        owner.dialog.searchField.selectAll();
    }
}
