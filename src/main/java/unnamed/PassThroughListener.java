package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.GeneralPath;

/** Makes the selected segment pass through the current point P1. */
class PassThroughListener implements ActionListener {

    final SegmentMenuListener parent;

    PassThroughListener(SegmentMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final GeneralPath converted = parent.canvas.convertSegment(parent.canvas.path.getPathIterator(null), parent.canvas.selection, -200);
        parent.canvas.path = converted;
        parent.canvas.repaint();
    }
}
