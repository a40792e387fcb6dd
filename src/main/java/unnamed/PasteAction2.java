/*
 * Paste key for a read-only panel: appends clipboard text to the document on a new line, doing
 * nothing when the clipboard text is null or empty.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasteAction2 implements ActionListener {
    final TextSearchPanel panel;

    PasteAction2(TextSearchPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent evt) {
        String paste = Clipboard2.getClipboardText();
        if (paste != null && paste.length() > 0) {
            panel.document.appendText("\r\n" + paste);
        }
    }
}
