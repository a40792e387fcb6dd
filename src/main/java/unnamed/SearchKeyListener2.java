/*
 * Lets typing in the listened component feed the dialog's search box: each typed letter or digit
 * is appended to the filter text and the filter is reapplied at once.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SearchKeyListener2 extends KeyAdapter {

    final AttributeCompletionDialog DialogRef;
    
    SearchKeyListener2(final AttributeCompletionDialog D) {
        DialogRef = D;
    }

    @Override
	public  void keyTyped(final KeyEvent ev) {
        final char ch = ev.getKeyChar();
        // Other keys, including backspace, are ignored here.
        if (Character.isLetterOrDigit( ch)) {
            DialogRef.filterField.getSearchField().setText(DialogRef.filterField.getSearchField().getText() + ch);
            DialogRef.filterField.applyFilter();
            return;
        }
    }

}
