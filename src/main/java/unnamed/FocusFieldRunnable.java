/*
 * Focuses the filter field; the dialog constructor queues it with invokeLater, so it runs once the
 * event thread picks it up.
 */
package unnamed;

import javax.swing.JTextField;

class FocusFieldRunnable implements Runnable {
    final JTextField field;
    final ImportCompletionDialog dialog;

    FocusFieldRunnable(ImportCompletionDialog importCompletionDialog, JTextField textField) {
        this.dialog = importCompletionDialog;
        field = textField;
    }

    public void run() {
        field.requestFocus();
    }
}
