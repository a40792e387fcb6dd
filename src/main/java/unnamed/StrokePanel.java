/*
 * Panel that previews one fixed Stroke by drawing a sample polyline with it, using quality and
 * antialiasing hints.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.JPanel;

final class StrokePanel extends JPanel {
    final Stroke stroke;
    StrokePanel(Stroke s) { stroke = s; }
    @Override public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setStroke(stroke);
        // Four fixed points from (20,20) to (200,90) make three joined segments, drawn at the same
        // place whatever the panel size.
        g2.drawPolyline(new int[]{20,50,300,200}, new int[]{20,100,50,90}, 4);
    }
}
