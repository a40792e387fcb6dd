/*
 * Asks ColorPicker for a new fill color, starting from the current one. A chosen color is stored
 * in the shared PaintStyle, shown on the button and painted on the plot.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FillColorListener implements ActionListener {
    final PaintStyle style;
    final PlotPanel canvas;
    final StylePanel panel;

    FillColorListener(StylePanel panel, PaintStyle style, PlotPanel canvas) {
        this.panel = panel;
        this.style = style;
        this.canvas = canvas;
    }

    @Override public void actionPerformed(ActionEvent e) {
        Color chosen = ColorPicker.choose(style.fillColor, panel, "fill color");
        // A null result leaves the style, the button and the plot unchanged.
        if (chosen != null) {
            style.fillColor = chosen;
            panel.fillButton.setBackground(style.fillColor);
            canvas.repaint();
        }
    }
}
