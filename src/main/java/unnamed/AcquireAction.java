/*
 * Handles the acquire button. With Ctrl held it calls the frame's acquireImage; otherwise it opens
 * a new ChildWindow and only prints any exception it throws.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AcquireAction implements ActionListener {

    final MainFrame2 frame;

    AcquireAction(MainFrame2 p) {
        this.frame=p;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (SwingUtils.isCtrlPressed(e)) {
            frame.acquireImage();
        } else {
            try {
                new ChildWindow(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
