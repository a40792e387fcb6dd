/*
 * Passes the text field's action event, fired on Enter, to the panel's listeners as a File
 * selected event without changing the text.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PathFieldEnterListener implements ActionListener {
    final FilePathField panel;

    PathFieldEnterListener(FilePathField panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.fireActionPerformed();
    }

}
