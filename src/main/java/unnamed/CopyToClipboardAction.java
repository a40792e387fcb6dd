/*
 * Menu action that copies the cell text captured when the popup was built, not the cell's current
 * value.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyToClipboardAction implements ActionListener {
    final String text;
    final TablePopupListener3 owner;

    CopyToClipboardAction(TablePopupListener3 owner, String txt) {
        this.owner = owner;
        this.text = txt;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Clipboard2.copy(text);
    }
}
