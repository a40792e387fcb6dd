/*
 * On every caret move, reports the caret's line to the navigation toolbar and, when the character
 * at the caret is a bracket, highlights both that bracket and its match. A closing bracket is
 * matched backward and an opening one forward, for round, curly and square brackets. The two
 * highlight handles live on the shared EditorContext, so the next caret move can remove them
 * before adding new ones.
 */
package unnamed;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.Document;

class CaretBraceHighlighter implements CaretListener {
    final EditorContext panel;

    CaretBraceHighlighter(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void caretUpdate(final CaretEvent event) {
        final int row = DocumentUtils.getLineOfOffset((Document) panel.document, event.getDot());
        AppContext.getMainWindow().navigationToolBar.showLine(row);
        // The character checked is the one just after the caret, at the dot offset, not the one
        // before it.
        final char ch = panel.document.charAt(event.getDot());
        int offset = -1;
        if (ch == ')') {
            offset = DocumentUtils.findBackwardMatch('(', ')', panel.document, event.getDot());
        } else if (ch == '}') {
            offset = DocumentUtils.findBackwardMatch('{', '}', panel.document, event.getDot());
        } else if (ch == ']') {
            offset = DocumentUtils.findBackwardMatch('[', ']', panel.document, event.getDot());
        } else if (ch == '(') {
            offset = DocumentUtils.findForwardMatch('(', ')', panel.document, event.getDot());
        } else if (ch == '{') {
            offset = DocumentUtils.findForwardMatch('{', '}', panel.document, event.getDot());
        } else if (ch == '[') {
            offset = DocumentUtils.findForwardMatch('[', ']', panel.document, event.getDot());
        }
        // A negative offset means there is no bracket at the caret or no match was found; the
        // earlier highlights then stay where they were.
        if (offset >= 0) {
            // matchingBraceHighlight and caretBraceHighlight are always set together, so checking one is enough to
            // remove both.
            if (panel.matchingBraceHighlight != null) {
                panel.editorPane.getHighlighter().removeHighlight(panel.matchingBraceHighlight);
                panel.editorPane.getHighlighter().removeHighlight(panel.caretBraceHighlight);
            }
            try {
                panel.matchingBraceHighlight = panel.editorPane.getHighlighter().addHighlight(offset, offset + 1, panel.document.greenHighlight);
                // Example: a caret at 10 on ')' whose '(' sits at 4 gives highlights over offsets
                // 4 to 5 and 10 to 11.
                panel.caretBraceHighlight = panel.editorPane.getHighlighter().addHighlight(event.getDot(), event.getDot() + 1, panel.document.greenHighlight);
            } catch (Exception ee) {
                // Highlighter failures are logged and not thrown, so a bad offset does not stop
                // caret handling.
                ErrorLogger.log(ee);
            }
        }
    }
}
