/*
 * Clears the canvas selection by setting selection[0] to -1, the value SegmentMenuListener treats
 * as no selection, then repaints and returns focus to the canvas.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearSelectionListener implements ActionListener {

    final ShapeWindow canvas;

    ClearSelectionListener(ShapeWindow canvas) {
        this.canvas = canvas;
    }  // end ClearSelectionListener()

    @Override
    public void actionPerformed(ActionEvent e) {
        // reset selection
        canvas.selection[0] = -1;
        canvas.repaint();
        canvas.requestFocus();
    }  // end actionPerformed()

}
