/*
 * Sets the owner's window opacity to 0.8 through SwingUtils each time this action fires, with full
 * opacity being 1.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Zoom80Listener implements ActionListener {

    final ZoomDialog owner;

    Zoom80Listener(ZoomDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SwingUtils.setOpacity(owner.window, 0.8f);
    }
}
