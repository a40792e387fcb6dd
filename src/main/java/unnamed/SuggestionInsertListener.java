/*
 * Puts a chosen suggestion into the handler's text field when its menu item fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SuggestionInsertListener implements ActionListener {

    final String item;
    final SuggestionPopupHandler handler;

    SuggestionInsertListener(SuggestionPopupHandler handler, String item) {
        this.handler = handler;
        this.item = item;
    }

    public void actionPerformed(ActionEvent e) {
        // With append false and non-blank text, the item follows the existing text after one
        // space, so "red" plus "blue" gives "red blue"; otherwise the field text is replaced by
        // the item.
        if (!this.handler.append) {
            if (handler.field.getText().trim().length() > 0) {
                handler.field.setText(handler.field.getText() + " " + item);
            } else {
                // empty
                this.handler.field.setText(item);
            }
        } else {
            this.handler.field.setText(item);
        }
    }
}
