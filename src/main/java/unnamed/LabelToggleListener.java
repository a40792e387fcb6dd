/*
 * When the check-box menu item fires, its selection is copied into the plot panel's showGrid flag
 * and the panel repaints so it applies at once.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class LabelToggleListener implements ActionListener {
    final JCheckBoxMenuItem item;
    final PlotPanel canvas;

    LabelToggleListener(PlotPanel canvas, JCheckBoxMenuItem item) {
        this.canvas = canvas;
        this.item = item;
    }

    @Override public void actionPerformed(ActionEvent e) {
        canvas.showGrid = item.isSelected();
        canvas.repaint();
    }
}
