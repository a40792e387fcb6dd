/*
 * Panel that fills the area it is asked to repaint with one fixed Paint, using quality and
 * antialiasing hints.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;

import javax.swing.JPanel;

final class PaintPanel extends JPanel {
    final Paint paint;
    PaintPanel(Paint p) { paint = p; }
    @Override public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setPaint(paint);
        // Filling the clip bounds rather than the panel size covers exactly the region being
        // repainted.
        g2.fill( g2.getClipBounds() );
    }
}
