/*
 * Copies the draw check box into the shared PaintStyle's draw flag and repaints the plot, so
 * outlines appear or vanish as soon as the box changes.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DrawToggleListener implements ActionListener {
    final PaintStyle style;
    final PlotPanel canvas;
    final StylePanel panel;

    DrawToggleListener(StylePanel panel, PaintStyle style, PlotPanel canvas) {
        this.panel = panel;
        this.style = style;
        this.canvas = canvas;
    }

    @Override public void actionPerformed(ActionEvent e) {
        style.draw = panel.drawBox.isSelected();
        canvas.repaint();
    }
}
