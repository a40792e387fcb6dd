/*
 * Each firing constructs a new MainFrame2, passing false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenSettingsAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent event) {
        new MainFrame2(false);
    }
}
