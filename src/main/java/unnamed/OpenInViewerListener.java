package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenInViewerListener implements ActionListener {

    final FileEntry3 entry;
    final RowPopupMouseListener popupListener;

    OpenInViewerListener(RowPopupMouseListener owner, FileEntry3 entry) {
        popupListener = owner;
        this.entry = entry;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Hides the chooser's dialog before opening the editor; closing it disposes the windows it
        // owns, the table's among them, so the editor belongs to the main window. A load failure
        // is only printed.
        SwingUtils.getParentWindow(popupListener.owner.chooser).setVisible(false);
        TextEditorDialog te = new TextEditorDialog(AppContext.getMainFrame(),
                entry.file.getAbsolutePath() + "",
                true, false);
        te.enableFileDrop();
        try {
            te.loadFile(entry.file);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }
}
