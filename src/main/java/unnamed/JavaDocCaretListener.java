package unnamed;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Reacts to the closing of a parameter list by closing the completion.
 *
 */

class JavaDocCaretListener implements CaretListener {
    final JavaDocDialog owner;
    final int caretStart;
    final CompletionManager provider;

    JavaDocCaretListener(JavaDocDialog owner, int caretStart, CompletionManager provider) {
        this.owner = owner;
        this.caretStart = caretStart;
        this.provider = provider;
    }

    @Override
    public void caretUpdate(CaretEvent e) {
        // A caret at or before the start means the parameter list was left; after cancel, the
        // visibility check below returns.
        if (e.getDot() <= caretStart) {
            owner.cancel();
        }
        if (!owner.isVisible()) {
            System.out.println("APC: Called, but not visible !");
            return;
        }
        try {
            // Counts brackets typed since caretStart. "(a, f(b)" has two '(' and one ')', so it
            // stays open; one more ')' closes it.
            String txt = provider.editor.getDocument().getText(caretStart, e.getDot() - caretStart);
            int count2 = TextUtil.countChar(txt, '(');
            int count3 = TextUtil.countChar(txt, ')');
            if (count3 >= count2) {
                owner.cancel();
            }
        } catch (Exception exx) {
            exx.printStackTrace();
        }

    }
}
