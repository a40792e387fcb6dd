/*
 * Selects all text in its JTextArea whenever it gains focus, so typing replaces the preset text.
 * The owner is stored but never read.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextArea;

class TextAreaFocusListener extends FocusAdapter {
    
    final JTextArea area;
    final AddTextAction owner;

    TextAreaFocusListener(AddTextAction owner, JTextArea textArea) {
        this.owner=owner;
        this.area=textArea;
    }

    @Override
    public final void focusGained(FocusEvent evt) {
        area.selectAll();
    }
}
