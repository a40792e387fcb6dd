/*
 * Shows the suggestion popup on the path field when the platform's popup trigger fires, checking
 * both press and release because platforms signal it at different moments. The popup lists, in
 * absolute form, each suggestion not already in the field, and choosing one appends it.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class SuggestionsMouseAdapter extends MouseAdapter {

    final FileListEditor fileListEditor;

	SuggestionsMouseAdapter(FileListEditor fileListEditor) {
        this.fileListEditor = fileListEditor;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            showPopup(e);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            showPopup(e);
        }
    }

    private void showPopup(MouseEvent e) {
        // The warning is refreshed first, so the field's colors match its current text before the
        // menu appears.
        fileListEditor.updateWarning();
        // With no suggestions at all nothing is shown; if every suggestion is already listed, an
        // empty menu still opens.
        if (fileListEditor.suggestions.size() == 0) {
            return;
        }
        JPopupMenu pp = new JPopupMenu();
        for (File s : (List<File>) fileListEditor.suggestions) {
            if (fileListEditor.hasFile(s)) {
                continue;
            }
            JMenuItem mi = new JMenuItem(s.getAbsolutePath(), Icons.smallBulletIcon);
            pp.add(mi);
            mi.addActionListener(new AddSuggestionListener(this, s));
        }
        // Opens just below the field's left edge.
        pp.show(fileListEditor.pathField, 0, fileListEditor.pathField.getHeight());
    }
}
