/*
 * Sets the owner's window opacity to 0.95 through SwingUtils each time this action fires, with
 * full opacity being 1.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Zoom95Listener implements ActionListener {

    final ZoomDialog owner;

    Zoom95Listener(ZoomDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SwingUtils.setOpacity(owner.window, 0.95f);
    }
}
