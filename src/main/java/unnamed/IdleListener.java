/*
 * Action listener bound to a ShapeWindow whose action does nothing; the stored canvas is never
 * read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IdleListener implements ActionListener {

    final ShapeWindow canvas;

    IdleListener(ShapeWindow canvas) {
        this.canvas = canvas;
    }  // end IdleListener()

    @Override
    public void actionPerformed(ActionEvent e) {
        // nop
    }  // end actionPerformed()

}
