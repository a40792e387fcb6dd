/*
 * When the check-box menu item fires, its selection is copied into the plot panel's showFrame flag
 * and the panel repaints so it applies at once.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class GridToggleListener implements ActionListener {
    final JCheckBoxMenuItem item;
    final PlotPanel canvas;

    GridToggleListener(PlotPanel canvas, JCheckBoxMenuItem item) {
        this.canvas = canvas;
        this.item = item;
    }

    @Override public void actionPerformed(ActionEvent e) {
        canvas.showFrame = item.isSelected();
        canvas.repaint();
    }
}
