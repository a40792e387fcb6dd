/*
 * Selects all text in its JTextField whenever it gains focus, so new typing replaces the whole
 * content. The owner is stored but never read.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

class TextFieldFocusListener extends FocusAdapter {
    
    final JTextField field;
    final AddTextAction owner;

    TextFieldFocusListener(AddTextAction owner, JTextField textField) {
        this.owner=owner;
        this.field=textField;
    }

    @Override
    public final void focusGained(FocusEvent fe) {
        field.selectAll();
    }
}
