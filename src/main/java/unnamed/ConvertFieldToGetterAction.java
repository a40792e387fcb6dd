package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Turns the selected field name (or the word at the caret) into a getter call: name becomes getName(). */
class ConvertFieldToGetterAction implements ActionListener {
    final EditorContext panel;

    ConvertFieldToGetterAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!this.panel.editorPane.isEditable()) return;
        String s = this.panel.getSelectionOrWordAt(-1);
        if (s == null || s.trim().isEmpty()) return;
        if (this.panel.editorPane.getSelectionStart() == this.panel.editorPane.getSelectionEnd()) {
            // Selects the word at the caret first.
            final int start = this.panel.document.lastIndexOfText(s, this.panel.editorPane.getCaretPosition(), false);
            if (start < 0) return;
            this.panel.editorPane.select(start, start + s.length());
        }
        s = s.trim();
        if (s.startsWith("this.")) s = s.substring(5);
        if (s.isEmpty()) return;
        this.panel.editorPane.replaceSelection("get" + Character.toUpperCase(s.charAt(0)) + s.substring(1) + "()");
    }
}
