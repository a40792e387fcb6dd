package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectRecordListener extends MouseAdapter {
    final SourceLookup owner;

    SelectRecordListener(SourceLookup owner) {
        this.owner = owner;
    }

    /**
     * Acts on press, showing the context menu of the compiler output.
     */
    @Override
    public void mousePressed(MouseEvent event) {
        this.owner.compilerOutput.showPopup(event);
    }
}
