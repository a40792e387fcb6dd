/*
 * An action listener that sets the project's splash image to the relative path of the entry it was
 * built for.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ItemFilterAction implements ActionListener {

    final FileEntry2 entry;
    final ResourcesDialog owner;

    ItemFilterAction(ResourcesDialog outer, FileEntry2 entry) {
        this.owner = outer;
        this.entry = entry;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        AppContext.getProject().setSplashImage(entry.relativePath);
    }
}
