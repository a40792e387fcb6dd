package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A click in the empty area below the text puts the caret at the end of the document. */
class ViewportMouseListener extends MouseAdapter {
    final EditorContext panel;

    ViewportMouseListener(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        this.panel.editorPane.requestFocusInWindow();
        this.panel.editorPane.setCaretPosition(this.panel.document.getLength());
    }
}
