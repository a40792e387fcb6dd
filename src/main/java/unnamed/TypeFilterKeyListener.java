/*
 * Lets typing in the table filter it: each letter or digit is appended to the search text and the
 * filter is applied again; other characters are ignored.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TypeFilterKeyListener extends KeyAdapter {
    final ArgumentsDialog owner;

    TypeFilterKeyListener(ArgumentsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        if (Character.isLetterOrDigit(c)) {
            owner.searchField.getSearchField().setText(owner.searchField.getSearchField().getText() + c);
            owner.searchField.applyFilter();
        }
    }
}
