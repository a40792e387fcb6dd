/*
 * Each firing constructs a new MainPanel, passing false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenDiffAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent event) {
        new MainPanel(false);
    }
}
