/*
 * Menu action that clears the panel's current highlights and then highlights every occurrence of
 * the fixed text given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HighlightTextAction implements ActionListener {
    final String text;
    final TextSearchPanel panel;

    HighlightTextAction(TextSearchPanel panel, String text) {
        this.panel = panel;
        this.text = text;
    }

    public void actionPerformed(ActionEvent evt) {
        panel.clearAll();
        panel.highlightAll(text);
    }
}
