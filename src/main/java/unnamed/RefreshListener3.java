/*
 * Rebuilds the dialog's source preview each time one of the option boxes fires an action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener3 implements ActionListener {
    final NewSourceDialog dialog;
    RefreshListener3(NewSourceDialog dialog) {
        this.dialog=dialog;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.refreshPreview();
    }
}
