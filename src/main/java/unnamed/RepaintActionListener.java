/*
 * Repaints the held panel on every action event, so a click on a wired check box redraws it with
 * current settings.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

final class RepaintActionListener implements ActionListener {
    final JPanel panel;
    RepaintActionListener(JPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        panel.repaint();
    }
}
