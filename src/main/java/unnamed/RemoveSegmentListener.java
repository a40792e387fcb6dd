package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.GeneralPath;

/** Removes the selected segment from the path. */
class RemoveSegmentListener implements ActionListener {

    final SegmentMenuListener parent;

    RemoveSegmentListener(SegmentMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final GeneralPath converted = parent.canvas.convertSegment(parent.canvas.path.getPathIterator(null), parent.canvas.selection, -100);
        parent.canvas.path = converted;
        parent.canvas.repaint();
    }
}
