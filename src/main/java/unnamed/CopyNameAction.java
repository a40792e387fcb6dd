/*
 * Copies the candidate's fully qualified name to the clipboard through Clipboard2 when its popup
 * item is chosen.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyNameAction implements ActionListener {
    final CompletionItem item;
    final ImportCompletionDialog dialog;

    CopyNameAction(ImportCompletionDialog copyDialog, CompletionItem t) {
        dialog = copyDialog;
        item = t;
    }

    public final void actionPerformed(ActionEvent e) {
        Clipboard2.copy(item.qualifiedName);
    }

}
