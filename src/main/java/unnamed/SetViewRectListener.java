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
        // Margins are pixel insets from each edge; e.g. an 800x600 canvas with rect
        // (50,20,700,500) gives right 50 and bottom 80.
        canvas.axes.left = rect.getX();
        canvas.axes.top = rect.getY();
        canvas.axes.right = canvas.getWidth()
            - rect.getWidth()
            - canvas.axes.left;
        canvas.axes.bottom = canvas.getHeight()
            - rect.getHeight()
            - canvas.axes.top;
        // Fixed margins turn automatic ranging off.
        canvas.axes.autoRange = false;
        canvas.repaint();
    }
}
