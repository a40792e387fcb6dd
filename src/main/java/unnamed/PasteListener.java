/*
 * Opens the dialog's paste window each time the Paster button fires its action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasteListener implements ActionListener {

    final NewSourceDialog dialog;
    PasteListener(NewSourceDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.showPasteDialog();
    }
}
