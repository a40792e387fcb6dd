/*
 * Text pane over an EditorContext's document that never sizes below 500 by 300 and keeps its own
 * width instead of following the viewport.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

/**
 * The text pane of the {@link EditorContext}
 */
class EditorPane extends JTextPane {
    final EditorContext editorPanel;

    /**
     * With false the pane keeps its preferred width rather than the viewport's, so the scroll pane
     * scrolls long lines horizontally.
     */
    @Override
    public boolean getScrollableTracksViewportWidth() {return false;}

    @Override
    public Dimension getMinimumSize() {
        return new Dimension(500, 300) ;
    }

    EditorPane(EditorContext ePanel, StyledDocument docu) {
        super(docu );
        this.editorPanel = ePanel;
    }
}
