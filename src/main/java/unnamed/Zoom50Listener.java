/*
 * Sets the owner's window opacity to 0.5, half transparent, through SwingUtils each time this
 * action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Zoom50Listener implements ActionListener {

    final ZoomDialog owner;

    Zoom50Listener(ZoomDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SwingUtils.setOpacity(owner.window, 0.5f);
    }
}
