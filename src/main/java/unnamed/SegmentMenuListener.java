/*
 * Builds and shows a popup menu for the segment selected on the canvas each time its button is
 * pressed. It reads the canvas selection array: index 0 is the segment number, negative for none,
 * and index 3 is the PathIterator type. Each item's listener keeps this object and reaches the
 * canvas through it to convert, reshape or remove the segment.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.PathIterator;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/** shows a popup menu with operations on the selected path segment */
class SegmentMenuListener implements ActionListener {

    final ShapeWindow canvas;
    final JButton button;

    SegmentMenuListener(ShapeWindow canvas, JButton button) {
        this.canvas = canvas;
        this.button = button;
    }  // end SegmentMenuListener()

    @Override
    public void actionPerformed(ActionEvent e) {
        JPopupMenu menu = new JPopupMenu();
        // A negative first element means nothing is selected; the menu then holds only this
        // notice.
        if (canvas.selection[0] < 0) {
            menu.add("No selected segment");
        } else {
            int type = canvas.selection[3];
            // A type outside the four constants adds no header line, so the menu starts with the
            // separator.
            if (type == PathIterator.SEG_MOVETO) menu.add("Segment #" + canvas.selection[0] + " selected, type = MOVE_TO"); else if (type == PathIterator.SEG_LINETO) menu.add("Segment #" + canvas.selection[0] + " selected, type = LINE_TO"); else if (type == PathIterator.SEG_QUADTO) menu.add("Segment #" + canvas.selection[0] + " selected, type = SEG_QUADTO"); else if (type == PathIterator.SEG_CUBICTO) menu.add("Segment #" + canvas.selection[0] + " selected, type = SEG_CUBICTO");
            menu.addSeparator();
            // Only conversions to types other than the current one are offered: a LINE_TO segment
            // gets Move_To, Quad_To and Cubic_To, three entries.
            if (type != PathIterator.SEG_MOVETO) {
                JMenuItem convertTo = new JMenuItem("Transform to Move_To");
                menu.add(convertTo);
                convertTo.addActionListener(new MoveToListener(this));
            }
            if (type != PathIterator.SEG_LINETO) {
                JMenuItem convertTo = new JMenuItem("Transform to Line_To");
                menu.add(convertTo);
                convertTo.addActionListener(new LineToListener(this));
            }
            if (type != PathIterator.SEG_QUADTO) {
                JMenuItem convertTo = new JMenuItem("Transform to Quad_To");
                menu.add(convertTo);
                convertTo.addActionListener(new QuadToListener(this));
            }
            if (type != PathIterator.SEG_CUBICTO) {
                JMenuItem convertTo = new JMenuItem("Transform to Cubic_To");
                menu.add(convertTo);
                convertTo.addActionListener(new CubicToListener(this));
            }
            menu.addSeparator();
            {
                JMenuItem ptp = new JMenuItem("Pass through P1");
                menu.add(ptp);
                ptp.addActionListener(new PassThroughListener(this));
            }
            JMenuItem remove = new JMenuItem("Remove", Icons.smallCrossIcon);
            menu.add(remove);
            remove.addActionListener(new RemoveSegmentListener(this));
        }  // if no selected but something selected
        // Shown at the button's top-left corner; a new menu is built on each press, so it always
        // reflects the current selection.
        menu.show(button, 0, 0);
    }  // end actionPerformed()

}
