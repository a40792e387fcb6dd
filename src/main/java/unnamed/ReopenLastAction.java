/*
 * Constructs a new ChildWindow with false. Any exception from that construction is printed, and
 * the action ends.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReopenLastAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            new ChildWindow(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
