/*
 * Action listener that only asks its ShapeWindow to repaint, whatever the event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RepaintListener implements ActionListener {

    final ShapeWindow canvas;

    RepaintListener(ShapeWindow canvas) {
        this.canvas = canvas;
    }  // end RepaintListener()

    @Override
    public void actionPerformed(ActionEvent e) {
        canvas.repaint();
    }  // end actionPerformed()

}
