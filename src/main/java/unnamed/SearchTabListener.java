package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A press on the search tab icon shows the search tab and the menu of its selected results. */
class SearchTabListener extends MouseAdapter {
    final SourceLookup owner;

    SearchTabListener(SourceLookup owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        this.owner.setSelectedComponent(this.owner.searchPanel);
        this.owner.searchPanel.showPopupMenu(event);
    }
}
