/*
 * Each firing constructs a new CommandConsoleFrame, passing false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenBrowserAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent event) {
        new CommandConsoleFrame(false);
    }
}
