package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectRecordListener extends MouseAdapter {
    final SourceLookup owner;

    SelectRecordListener(SourceLookup owner) {
        this.owner = owner;
    }

    /**
     * Acts on press, passing the list's selected record with true to the navigator.
     */
    @Override
    public void mousePressed(MouseEvent event) {
        Change record = this.owner.recordList.getSelectedRecord();
        AppContext.getProject().getFileNavigator().selectRecord(record, true);
    }
}
