/*
 * Each firing constructs a new BookmarkManager, passing an empty string.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewEmptyDocumentAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent event) {
        new BookmarkManager("");
    }
}
