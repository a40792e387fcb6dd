/*
 * Jumps to a bookmark. It sets the source node's position to the entry's line and column, then
 * opens that same node through the app context with true.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyResultAction implements ActionListener {
    final SourceNode owner;
    final BookmarkEntry entry;

    ApplyResultAction(SourceNode owner, BookmarkEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.setPosition(this.entry.getLine(), this.entry.getColumn());
        AppContext.getInstance().openSource(this.owner, true);
    }
}
