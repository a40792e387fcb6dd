/*
 * Editor action that removes the text from EditorKit.tabText() as a line prefix through
 * DocumentUtils.removePrefix. It works over the selected range, or at the caret when nothing is
 * selected. Read-only editors and events with no editor are ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JEditorPane;
import javax.swing.text.StyledEditorKit;

public class UnindentTabAction
    extends
        StyledEditorKit.StyledTextAction
{
    public UnindentTabAction() {
        super("UnindentLinesTAB");
        putValue(ACCELERATOR_KEY, KeyboardShortcuts.unindentLinesAltKey);
        putValue(NAME, "Unindent_tab");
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
                // tabText() is fetched on each invocation rather than stored in the action, and
                // the same prefix goes to both branches.
                DocumentUtils.removePrefix(editor.getDocument(), start, finish, EditorKit.tabText());
            } else {
                DocumentUtils.removePrefix(editor.getDocument(), editor.getCaretPosition(), editor.getCaretPosition(), EditorKit.tabText());
            }
        }
    }
}
