/*
 * Doc checkbox handler: stores the checkbox state under ViewJavaDocInCompletion, which the next
 * ArgumentsDialog reads, and shows or hides the companion to match.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JavaDocToggleListener implements ActionListener {
    final ArgumentsDialog owner;

    JavaDocToggleListener(ArgumentsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Settings.getGlobalProperties().setBoolean("ViewJavaDocInCompletion", owner.docCheck.isSelected());
        owner.companionDialog.setVisible(owner.docCheck.isSelected());
    }
}
