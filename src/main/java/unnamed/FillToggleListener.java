/*
 * Copies the fill check box into the shared PaintStyle's fill flag and repaints the plot, so fills
 * appear or vanish as soon as the box changes.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FillToggleListener implements ActionListener {
    final PaintStyle style;
    final PlotPanel canvas;
    final StylePanel panel;

    FillToggleListener(StylePanel panel, PaintStyle style, PlotPanel canvas) {
        this.panel = panel;
        this.style = style;
        this.canvas = canvas;
    }

    @Override public void actionPerformed(ActionEvent e) {
        style.fill = panel.fillBox.isSelected();
        canvas.repaint();
    }
}
