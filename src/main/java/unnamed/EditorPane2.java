package unnamed;

import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

class EditorPane2 extends JTextPane {
    final TextEditorDialog editor;

    EditorPane2(TextEditorDialog editor, StyledDocument document) {
        super(document);
        this.editor = editor;
    }

    /**
     * Tracking the viewport width wraps lines. The checkbox is read on each layout. Text narrower
     * than the viewport also tracks it, so the pane fills the view (an empty pane stays clickable).
     */
    @Override
    public final boolean getScrollableTracksViewportWidth() {
        return editor.wrapLinesItem.isSelected() || getParent() != null && getUI().getPreferredSize(this).width <= getParent().getWidth();
    }
}
