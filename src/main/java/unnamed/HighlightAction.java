/*
 * Menu action that replaces the editor's current occurrence highlights with every occurrence of
 * the text captured when the popup menu was built.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HighlightAction implements ActionListener {
    final String text;
    final TextEditorDialog editor;

    HighlightAction(TextEditorDialog editor, String text) {
        this.editor = editor;
        this.text = text;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        editor.clearHighlights();
        editor.highlightAll(text);
    }
}
