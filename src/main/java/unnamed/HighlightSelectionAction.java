/*
 * Keyboard action that highlights every occurrence of the selected text, or of the identifier at
 * the caret when nothing is selected, after dropping earlier highlights.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HighlightSelectionAction implements ActionListener {
    final TextSearchPanel panel;

    HighlightSelectionAction(TextSearchPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent evt) {
        String index = "";
        if (panel.textPane.getSelectionEnd() - panel.textPane.getSelectionStart() > 0) {
            index = panel.textPane.getSelectedText();
        } else {
            index = DocumentUtils.getIdentifierAt(panel.document, panel.textPane.getCaretPosition());
        }

        // getIdentifierAt can yield null; existing highlights then stay as they are.
        if (index != null) {
            panel.clearAll();
            panel.highlightAll(index);
        }
    }
}
