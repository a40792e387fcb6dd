/*
 * Makes the log window obtained from AppContext visible each time the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowLogWindowAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent event) {
        (AppContext.getLogWindow()).setVisible(true);
    }
}
