/*
 * Asks ColorPicker for a new draw color, starting from the current one. A chosen color is stored
 * in the shared PaintStyle, shown on the button and painted on the plot.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DrawColorListener implements ActionListener {
    final PaintStyle style;
    final PlotPanel canvas;
    final StylePanel panel;

    DrawColorListener(StylePanel panel, PaintStyle style, PlotPanel canvas) {
        this.panel = panel;
        this.style = style;
        this.canvas = canvas;
    }

    @Override public void actionPerformed(ActionEvent e) {
        Color chosen = ColorPicker.choose(style.drawColor, panel, "draw color");
        // A null result leaves the style, the button and the plot unchanged.
        if (chosen != null) {
            style.drawColor = chosen;
            panel.drawButton.setBackground(style.drawColor);
            canvas.repaint();
        }
    }
}
