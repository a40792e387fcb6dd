package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Offers to save unsaved changes when the editor window closes and, for a standalone editor, ends
 * the JVM. Both the closing and closed events run the same check, and the result of confirmSave is
 * ignored, so the close goes ahead whatever the user answers.
 */
class WindowCloseListener3 extends WindowAdapter {
    final boolean exitOnClose;
    final TextEditorDialog editor;

    WindowCloseListener3(TextEditorDialog editor, boolean exitOnClose) {
        this.editor = editor;
        this.exitOnClose = exitOnClose;
    }

    @Override
    public final void windowClosed(WindowEvent e) {
        // A successful save clears modified, so a close saved during windowClosing asks nothing
        // again here.
        if (editor.modified)
            editor.confirmSave();
        if (exitOnClose) {
            System.out.println("standalone editor closed");
            // System.exit ends the whole JVM, closing any other open windows as well.
            System.exit(0);
        }
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        // Runs before the window goes away, so the question appears while the editor is still on
        // screen.
        if (editor.modified)
            editor.confirmSave();
        if (exitOnClose) {
            System.out.println("standalone editor closing");
            System.exit(0);
        }
    }
}
