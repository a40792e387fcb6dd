package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;

/** Turns the selected segment into a quadratic curve. */
class QuadToListener implements ActionListener {

    final SegmentMenuListener parent;

    QuadToListener(SegmentMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final GeneralPath converted = parent.canvas.convertSegment(parent.canvas.path.getPathIterator(null), parent.canvas.selection, PathIterator.SEG_QUADTO);
        parent.canvas.path = converted;
        parent.canvas.repaint();
    }
}
