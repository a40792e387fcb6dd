/*
 * Action listener bound to a ShapeWindow whose action does nothing; the stored canvas is never
 * read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpListener implements ActionListener {

    final ShapeWindow canvas;

    NoOpListener(ShapeWindow canvas) {
        this.canvas = canvas;
    }  // end NoOpListener()

    @Override
    public void actionPerformed(ActionEvent e) {
        // nop
    }  // end actionPerformed()

}
