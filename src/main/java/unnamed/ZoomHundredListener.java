/*
 * Sets the owner's window opacity to 1, fully opaque, through SwingUtils each time this action
 * fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomHundredListener implements ActionListener {

    final ZoomDialog owner;

    ZoomHundredListener(ZoomDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SwingUtils.setOpacity(owner.window, 1f);
    }
}
