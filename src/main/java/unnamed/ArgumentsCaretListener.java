/*
 * Follows the editor caret while an ArgumentsDialog is open. The text between caretStart and the
 * caret decides whether to close the dialog and which parameter row to highlight.
 */
package unnamed;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Reacts to the closing of a parameter list by closing the completion, and
 * highlights the parameter the caret is in.
 *
 */

class ArgumentsCaretListener implements CaretListener {
    final ArgumentsDialog owner;
    final int caretStart;
    final CompletionManager provider;

    ArgumentsCaretListener(ArgumentsDialog owner, int caretStart, CompletionManager provider) {
        this.owner = owner;
        this.caretStart = caretStart;
        this.provider = provider;
    }

    @Override
    public void caretUpdate(CaretEvent e) {
        // A caret at or before caretStart has left the argument list; cancel hides the dialog, so
        // the visibility check below then returns.
        if (e.getDot() <= caretStart) {
            owner.cancel();
        }
        if (!owner.isVisible()) {
            System.out.println("ACD: Called, but not visible !");
            return;
        }
        try {
            String txt = provider.editor.getDocument().getText(caretStart, e.getDot() - caretStart);
            int count2 = TextUtil.countChar(txt, '(');
            int count3 = TextUtil.countChar(txt, ')');
            // Closes once the closing parentheses catch up with the opening ones: "(a, f(b)" has 2
            // and 1 and stays open, while "(a, f(b))" has 2 and 2 and closes.
            if (count3 >= count2) {
                owner.cancel();
            }
            // The parameter index comes from the same text, and selectRow ignores an index equal
            // to the last one.
            int level = NameUtil.activeParamIndex(txt);
            owner.selectRow(level);

        } catch (Exception exx) {
            exx.printStackTrace();
        }

    }
}
