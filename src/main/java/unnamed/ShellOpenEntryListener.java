package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShellOpenEntryListener implements ActionListener {

    final FileEntry3 entry;
    final RowPopupMouseListener panel;

    ShellOpenEntryListener(RowPopupMouseListener owner, FileEntry3 entry) {
        panel = owner;
        this.entry = entry;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            // Shows the entry in a hex viewer parented to the table's window; errors are only
            // printed.
            new HexViewerDialog(SwingUtils.getParentWindow((Component) panel.table))
                    .loadFile(entry.file);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }
}
