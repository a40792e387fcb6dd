/*
 * Puts the chosen suggestion into the text, hides the popup and then tells any selection listener
 * which item was picked.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

class InsertItemAction implements ActionListener {
    final Object item;
    final JPopupMenu menu;
    final AutoComplete owner;

    InsertItemAction(AutoComplete owner, Object item, JPopupMenu popup) {
        this.owner = owner;
        this.item = item;
        this.menu = popup;
    }

    public void actionPerformed(ActionEvent event) {
        // In matchAnywhere mode the whole text is replaced, and an empty word means the item is
        // appended. Otherwise the last occurrence of the word starting at or before the caret is
        // replaced; for example "say he" with the caret at 6 becomes "say hello".
        String word = owner.currentWord();
        if (owner.matchAnywhere) {
            owner.component.setText("" + item);
        }
        else if (word.length() == 0) {
            owner.component.setText(owner.component.getText() + item);
        }
        else {
            String text = owner.component.getText();
            int caret = text.length();
            try {
                caret = owner.component.getCaretPosition();
            }
            catch (Exception ex) {
            }
            int index = text.lastIndexOf(word, caret);
            // If the word is not found before the caret, the item is appended instead.
            if (index < 0) {
                owner.component.setText(owner.component.getText() + item);
            }
            else {
                String pre = text.substring(0, index);
                String post = text.substring(index + word.length());
                String result = pre + item + post;
                owner.component.setText(result);
            }
        }
        this.menu.setVisible(false);
        if (owner.selectionListener != null) {
            owner.selectionListener.onItemSelected(item);
        }
    }
}
