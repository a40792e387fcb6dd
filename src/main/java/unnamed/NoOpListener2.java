/*
 * ActionListener whose actionPerformed does nothing, so registering it has no effect on events.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpListener2 implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
