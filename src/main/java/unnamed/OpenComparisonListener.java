/*
 * Opens the row entry's file in an ImageEditor with its display name and no parent. Exceptions
 * from the editor's construction are printed rather than shown.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenComparisonListener implements ActionListener {

    final FileEntry3 entry;
    final RowPopupMouseListener popupListener;

    OpenComparisonListener(RowPopupMouseListener owner, FileEntry3 entry) {
        popupListener = owner;
        this.entry = entry;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        try {
            new ImageEditor(null, entry.file, entry.displayName);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }
}
