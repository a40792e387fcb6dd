package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenInViewerListener implements ActionListener {

    final FileEntry3 entry;
    final RowPopupMouseListener panel;

    OpenInViewerListener(RowPopupMouseListener owner, FileEntry3 entry) {
        panel = owner;
        this.entry = entry;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Hides the chooser before opening the editor. A load failure is only printed.
        panel.owner.chooser.setVisible(false);
        TextEditorDialog te = new TextEditorDialog(
                SwingUtils.getParentWindow((Component) panel.table),
                entry.file.getAbsolutePath() + "",
                true, false);
        te.openSearchDialog();
        try {
            te.loadFile(entry.file);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }
}
