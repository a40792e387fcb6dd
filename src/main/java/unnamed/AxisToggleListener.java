/*
 * When the check-box menu item fires, its selection is copied into the plot panel's showZeroAxis
 * flag and the panel repaints so the change shows at once.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class AxisToggleListener implements ActionListener {
    final JCheckBoxMenuItem item;
    final PlotPanel canvas;

    AxisToggleListener(PlotPanel canvas, JCheckBoxMenuItem item) {
        this.canvas = canvas;
        this.item = item;
    }

    @Override public void actionPerformed(ActionEvent e) {
        canvas.showZeroAxis = item.isSelected();
        canvas.repaint();
    }
}
