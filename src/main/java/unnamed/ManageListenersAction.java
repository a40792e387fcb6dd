/*
 * Passes the class that showCopyMenu resolved to ClassViewer.showClass when its popup item is
 * chosen; the class is fixed when the menu is built.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManageListenersAction implements ActionListener {

    final Class type;
    final ImportCompletionDialog dialog;

    ManageListenersAction(ImportCompletionDialog importCompletionDialog, Class componentClas) {
        dialog = importCompletionDialog;
        type = componentClas;
    }

    public final void actionPerformed(ActionEvent e) {
        ClassViewer.showClass(type);
    }

}
