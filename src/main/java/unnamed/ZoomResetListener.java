/*
 * Sets the owner's zoomPanel value to 100 and repaints its window, instead of setting the opacity
 * directly as the fixed-value listeners do.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomResetListener implements ActionListener {

    final ZoomDialog owner;

    ZoomResetListener(ZoomDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.zoomPanel.setValue(100);
        owner.window.repaint();
    }
}
