package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectPathListener extends MouseAdapter {
    final SourceLookup owner;

    SelectPathListener(SourceLookup owner) {
        this.owner = owner;
    }

    /**
     * Acts on press, jumping the shared messages panel to the selected message's source.
     */
    @Override
    public void mousePressed(MouseEvent event) {
        Message message = this.owner.pathList.getSelectedMessage();
        MessagesPanel.getInstance().jumpToMessageSource(message);
    }
}
