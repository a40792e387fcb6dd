/*
 * Forwards the options button of AStyleOptionsDialog to showAvailableOptions, which runs AStyle
 * with -h and shows the text.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowAvailableOptionsListener implements ActionListener {
    final AStyleOptionsDialog dialog;
    ShowAvailableOptionsListener(AStyleOptionsDialog astyleOptionsDialog) {
        this.dialog = astyleOptionsDialog;
    }
    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.showAvailableOptions();
    }
}
