/*
 * Editor action that runs DocumentUtils.uncommentLines on the selected range. When nothing is
 * selected, it passes the caret position as both start and end. It does nothing for a read-only
 * editor or when the event yields no editor.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JEditorPane;
import javax.swing.text.StyledEditorKit;

public class UncommentLinesAction
    extends
        StyledEditorKit.StyledTextAction
{
    public UncommentLinesAction() {
        super("UncommentLines");
        // Sets the shortcut and the label under which the action is shown.
        putValue(ACCELERATOR_KEY, KeyboardShortcuts.uncommentLinesKey);
        putValue(NAME, "Uncomment");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JEditorPane editor = getEditor(e);
        if (editor != null) {
            if (!editor.isEditable()) return;
            int start = editor.getSelectionStart();
            int finish = editor.getSelectionEnd();
            if (finish - start > 0) {
                DocumentUtils.uncommentLines(editor.getDocument(), start, finish);
            } else {
                DocumentUtils.uncommentLines(editor.getDocument(), editor.getCaretPosition(), editor.getCaretPosition());
            }
        }
    }
}
