/*
 * Highlights in gray the opening brace that matches a closing brace at the given offset, and
 * records the highlight handle in the host's block-highlight list. Any earlier highlight at that
 * brace is cleared first.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

class MatchBraceAction  implements ActionListener{
    final StyleSheet editor;
    final int offset;
    final JTextPane pane;
    final ContextMenuBuilder owner;

    MatchBraceAction(ContextMenuBuilder owner, StyleSheet editor, int offset, JTextPane pane) {
        this.owner = owner;
        this.editor = editor;
        this.offset = offset;
        this.pane = pane;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int brace = DocumentUtils.findBackwardMatch('{', '}', editor, offset);
        // A negative result means no matching brace was found, and nothing is changed.
        if (brace >= 0) {

            owner.host.highlighter.clearHighlightAt(brace, false);

            try {
                // The one-character highlight handle is kept in blockHighlights so the host can remove
                // it later.
                owner.host.highlighter.blockHighlights.add(pane.getHighlighter().addHighlight(brace, brace + 1, ConsoleDocument.grayHighlight));
            } catch (Exception ex) {
                // A failed addHighlight is only printed, and no handle is added to the list.
                ex.printStackTrace();
            }
        }
    }
}
