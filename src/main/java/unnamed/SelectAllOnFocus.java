/*
 * Focus listener that highlights the whole text of the one text component it was built with, so
 * typing replaces the current contents.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

/** Selects all text whenever the component gains focus */
final class SelectAllOnFocus extends FocusAdapter {

    final JTextComponent component;

    SelectAllOnFocus(JTextComponent component) {
        this.component = component;
    }

    @Override
    public void focusGained( FocusEvent e ) {
        component.selectAll();
    }
}
