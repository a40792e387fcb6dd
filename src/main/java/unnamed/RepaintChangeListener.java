/*
 * Repaints the held panel on every change event, so a new spinner value redraws it at that
 * setting.
 */
package unnamed;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class RepaintChangeListener implements ChangeListener {
    final JPanel panel;
    RepaintChangeListener(JPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        panel.repaint();
    }
}
