package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;

import javax.swing.JDialog;

/** Shows a console document in its own (modeless) window, read only. */
class ConsoleDialog extends JDialog {
    final ConsoleDocument document;

    ConsoleDialog(ConsoleDocument document) {
        super(AppContext.getMainFrame(), "Console", Dialog.ModalityType.MODELESS);
        this.document = document;
        final ConsolePane pane = document.createPane(false);
        add(pane.getScrollPane(), BorderLayout.CENTER);
        SwingUtils.addEscapeKeyClose(this);
        setSize(700, 500);
        setLocationRelativeTo(AppContext.getMainFrame());
        setVisible(true);
    }
}
