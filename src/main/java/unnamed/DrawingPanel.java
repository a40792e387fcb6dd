/*
 * Paints the shape editor's canvas with the whole model drawn under the editor's transform. Layers
 * go from bottom to top: optional background image, cell bounds, optional grid, the path's fill
 * and outline, control handles, then the two edit points. The original transform is restored at
 * the end. Stroke widths and marker sizes are divided by the transform's X scale so they keep a
 * constant on-screen size at any zoom.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

import javax.swing.JPanel;

class DrawingPanel extends JPanel {

    final ShapeWindow editor;

    DrawingPanel(ShapeWindow owner){
        super();
        editor = owner;
    }
    @Override
    protected final void paintComponent(Graphics g) {

        super.paintComponent(g);
        // Only the X scale is read; at scale 4, for example, a 0.6 stroke becomes 0.15 model units
        // and still shows as 0.6 pixels.
        double scale = editor.transform.getScaleX();
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Saved so the transform applied next can be undone at the end; otherwise Swing's later
        // painting would be zoomed too.
        AffineTransform at = g2d.getTransform();
        g2d.transform(editor.transform);
        if (editor.image != null) {
            g.drawImage(editor.image, 0, 0, this);
        }
        // draw cell bounds
        g2d.setStroke(new BasicStroke((float)(0.6 / scale)));
        g2d.setColor(new Color(120, 0, 0, 120));
        g2d.draw(editor.cellBounds);

        if (editor.gridCheckBox.isSelected()){
            // draw grid; depends on scale
            g2d.setStroke(new BasicStroke((float)(0.5 / scale)));
            g2d.setColor(Color.lightGray);
            // The first line is one step from the origin: with editor.scale 10, the 16 lines on
            // each axis sit at 10, 20 ... 160.
            double ds = 0;
            for (int i=0;  i<16; ++i){
                ds = ds + editor.scale;
                g2d.draw( ShapeWindow.lineSegment(ds, 0, ds, getHeight()));
                g2d.draw( ShapeWindow.lineSegment(0, ds, getWidth(), ds));
            }
        }

        // The fill comes before the outline, so the outline stays visible on top.
        if (editor.fillCheckBox.isSelected()){
            g2d.setColor(editor.backgroundPanel.getBackground());
            g2d.fill(editor.path);
        }
        if (editor.drawCheckBox.isSelected()){
            g2d.setStroke(new BasicStroke((float)(2 / scale)));
            g2d.setColor(editor.backgroundPanel.getForeground());
            g2d.draw(editor.path);
        }

        // draw path, vertices, line guides.
        g2d.setStroke(new BasicStroke((float)(0.9 / scale)));
        g2d.setColor(Color.red);
        if (editor.ctrlsCheckBox.isSelected()){
            double d = 3/scale;//handle dim is in model space so scale it
            // then draw control handle
            editor.drawPath(editor.path.getPathIterator(null), g2d, true, d);
        }
        // The current point is a filled dot and the previous point an outline, both 2 pixels in
        // radius on screen.
        g2d.setColor(Color.magenta);
        g2d.fill( ShapeWindow.circle(
                editor.currentPoint.getX(), editor.currentPoint.getY(), 2/scale));
        g2d.draw( ShapeWindow.circle(
                editor.previousPoint.getX(), editor.previousPoint.getY(), 2/scale));

        g2d.setTransform(at);
    }
}
