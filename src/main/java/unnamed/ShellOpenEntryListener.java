/*
 * Opens a table row's file in a hex viewer dialog owned by the window around the popup's table.
 * Load errors are printed to standard error.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShellOpenEntryListener implements ActionListener {

    final FileEntry3 entry;
    final RowPopupMouseListener popupListener;

    ShellOpenEntryListener(RowPopupMouseListener owner, FileEntry3 entry) {
        popupListener = owner;
        this.entry = entry;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            // The table field is cast to Component. If it is not one, the ClassCastException is
            // caught and printed like any load error.
            new HexViewerDialog(SwingUtils.getParentWindow((Component) popupListener.table))
                    .loadFile(entry.file);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }
}
