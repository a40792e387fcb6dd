package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;

/** Turns the selected segment into a cubic curve. */
class CubicToListener implements ActionListener {

    final SegmentMenuListener parent;

    CubicToListener(SegmentMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final GeneralPath converted = parent.canvas.convertSegment(parent.canvas.path.getPathIterator(null), parent.canvas.selection, PathIterator.SEG_CUBICTO);
        parent.canvas.path = converted;
        parent.canvas.repaint();
    }
}
