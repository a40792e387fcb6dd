/*
 * Saves the Doc checkbox state, shows or hides the doc pane, and moves the divider back to the
 * stored position (default 30 font heights) when shown, or to the bottom (proportional location
 * 1.0) when hidden.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JavaDocToggleAction implements ActionListener {
    final ImportCompletionDialog dialog;

    JavaDocToggleAction(ImportCompletionDialog importCompletionDialog) {
        dialog = importCompletionDialog;
    }

    public void actionPerformed(ActionEvent e) {
        Settings.getGlobalProperties().setBoolean("ViewJavaDocInCompletion", dialog.javaDocToggle.isSelected());
        dialog.docScroll.setVisible(dialog.javaDocToggle.isSelected());
       if (dialog.javaDocToggle.isSelected()) {
            dialog.splitPane.setDividerLocation(Settings.getGlobalProperties().getInt("ImportCompletionDialog_divloc", dialog.fontSize*30));
        } else {
            dialog.splitPane.setDividerLocation(1.0d);
        }
    }
}
