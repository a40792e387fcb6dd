package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectFileListener extends MouseAdapter {
    final SourceLookup owner;

    SelectFileListener(SourceLookup owner) {
        this.owner = owner;
    }

    /**
     * Acts on press, showing the context menu of the out panel.
     */
    @Override
    public void mousePressed(MouseEvent event) {
        this.owner.outPanel.showPopup(event);
    }
}
