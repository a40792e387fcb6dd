/*
 * Menu action attached by SegmentMenuListener that turns the selected segment into a straight
 * line. The canvas rebuilds its whole path with that segment's type changed to SEG_LINETO, and the
 * new path replaces the old one before repainting.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;

class LineToListener implements ActionListener {

    final SegmentMenuListener parent;

    LineToListener(SegmentMenuListener parent) {
        this.parent = parent;
    }  // end LineToListener()

    @Override
    public void actionPerformed(ActionEvent e) {
        final GeneralPath converted = parent.canvas.convertSegment(parent.canvas.path.getPathIterator(null), parent.canvas.selection, PathIterator.SEG_LINETO);  // nullable Transform arg
        parent.canvas.path = converted;
        parent.canvas.repaint();
    }  // end actionPerformed()
}
