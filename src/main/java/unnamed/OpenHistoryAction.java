package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenHistoryAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent event) {
        // Each click opens a new string lab window with false; nothing is kept.
        new MainPanel(false);
    }
}
