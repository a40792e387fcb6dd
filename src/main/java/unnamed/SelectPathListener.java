package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectPathListener extends MouseAdapter {
    final SourceLookup owner;

    SelectPathListener(SourceLookup owner) {
        this.owner = owner;
    }

    /**
     * Acts on press, showing the menu of the shared messages panel beside the tab icon.
     */
    @Override
    public void mousePressed(MouseEvent event) {
        MessagesPanel.getInstance().showMenu(event.getComponent());
    }
}
