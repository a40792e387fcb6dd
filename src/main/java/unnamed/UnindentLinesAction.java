/*
 * Editor action that passes the selected range to DocumentUtils.stripLeadingWhitespace. When the
 * selection is empty, it passes the caret position as both start and end. Read-only editors and
 * events with no editor are ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JEditorPane;
import javax.swing.text.StyledEditorKit;

public class UnindentLinesAction
    extends
        StyledEditorKit.StyledTextAction
{
    public UnindentLinesAction() {
        super("UnindentLines");
        putValue(ACCELERATOR_KEY, KeyboardShortcuts.unindentLinesKey);
        putValue(NAME, "Unindent");
        // UnindentTabAction uses the same icon, so the two differ only in shortcut, name and the
        // DocumentUtils call they make.
        putValue(SMALL_ICON, Icons.leftBarArrowIcon);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JEditorPane editor = getEditor(e);
        if (editor != null) {
            if (!editor.isEditable()) return;
            int start = editor.getSelectionStart();
            int finish = editor.getSelectionEnd();
            if (finish - start > 0) {
                DocumentUtils.stripLeadingWhitespace(editor.getDocument(), start, finish);
            } else {
                DocumentUtils.stripLeadingWhitespace(editor.getDocument(), editor.getCaretPosition(), editor.getCaretPosition());
            }
        }
    }
}
