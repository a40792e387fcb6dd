/*
 * Makes a pixel rectangle the plot area of the axes. Its position sets the left and top margins,
 * and the rest of the panel outside it sets the right and bottom margins.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;

class SetViewRectListener implements ActionListener {
    final Rectangle2D rect;
    final PlotPanel canvas;

    SetViewRectListener(PlotPanel canvas, Rectangle2D rect) {
        this.canvas = canvas;
        this.rect = rect;
    }

    @Override public void actionPerformed(ActionEvent e) {
        canvas.axes.leftMargin = rect.getX();
        canvas.axes.topMargin = rect.getY();
        // For example, a 500 px wide panel with a rect at x=40, 400 wide, gives a left margin of
        // 40 and a right margin of 60.
        canvas.axes.rightMargin = canvas.getWidth()
            - rect.getWidth()
            - canvas.axes.leftMargin;
        canvas.axes.bottomMargin = canvas.getHeight()
            - rect.getHeight()
            - canvas.axes.topMargin;
        // The margins set here apply, so drawing over the full area is turned off.
        canvas.axes.fullArea = false;
        canvas.repaint();
    }
}
