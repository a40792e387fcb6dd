/*
 * Paints a preview of one shape whose look is read from the passed check boxes and zoom model at
 * every paint, so listeners only need to call repaint. Painting first sets the transform, either
 * fitting the shape bounds into the panel or scaling by the zoom percent. It then whitens the
 * bounds and applies the optional antialiasing, translucent green fill, black outline and red
 * control-point markers, in that order.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

final class ShapePreviewPanel extends JPanel {
    final JCheckBox fitBox;
    final Shape shape;
    final SpinnerNumberModel scaleModel;
    final JCheckBox renderBox;
    final JCheckBox tintBox;
    final JCheckBox outlineBox;
    final JCheckBox pointsBox;
    ShapePreviewPanel(JCheckBox fitBox, Shape shape, SpinnerNumberModel scaleModel, JCheckBox renderBox, JCheckBox tintBox, JCheckBox outlineBox, JCheckBox pointsBox) {
        this.fitBox = fitBox;
        this.shape = shape;
        this.scaleModel = scaleModel;
        this.renderBox = renderBox;
        this.tintBox = tintBox;
        this.outlineBox = outlineBox;
        this.pointsBox = pointsBox;
    }
    @Override
    protected final void paintComponent(Graphics gfx) {
        super.paintComponent(gfx);
        final Graphics2D gp = (Graphics2D) gfx;
        // Maps the shape bounds onto the panel inset by 3 pixels per side, scaling x and y
        // separately; bounds 50 by 100 in a 206 by 106 panel give a scale of 4 by 1.
        if (fitBox.isSelected()) {
            final Rectangle2D bounds = shape.getBounds2D();
            final Rectangle2D dst = new Rectangle2D.Double(3, 3, getWidth()-6, getHeight()-6);
            final AffineTransform trsp = ShapeFactory.fitTransform(bounds, dst);
            gp.transform(trsp);
        } else {
            // The spinner holds a percent, so a value of 150 becomes a scale of 1.5.
            final double s = Double.parseDouble(scaleModel.getValue()+"")*0.01;
            final AffineTransform z = AffineTransform.getScaleInstance(s, s);
            gp.transform(z);
        }
        gp.setColor(Color.white);
        // Only the shape's bounding box is whitened, in transformed coordinates, not the whole
        // panel.
        gp.fill(shape.getBounds2D());
        final PathIterator it = shape.getPathIterator(null);
        if (renderBox.isSelected()) {
            gp.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            gp.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
        if (tintBox.isSelected()) {
            gp.setPaint(new Color(20, 120, 20,120));
            gp.fill(shape);
        }
        // The width is half a unit in shape coordinates, so the outline thickens as the zoom
        // grows.
        gp.setStroke(new BasicStroke(0.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
        if (outlineBox.isSelected()) {
            gp.setColor(Color.black);
            gp.draw(shape);
        }
        if (pointsBox.isSelected()) {
            gp.setStroke(new BasicStroke(0.1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
            gp.setColor(Color.red);
            // current point
            double mx = 0;
            double my = 0;
            // start of the current subpath
            double px = 0;
            double py = 0;
            // Walks each segment, tracking the current point so that each curve's first control
            // point can be joined back to where the curve starts.
            while (!it.isDone()) {
                final double[] coords = new double[6];
                final int type = it.currentSegment(coords);
                if (type == PathIterator.SEG_LINETO) {
                    mx = coords[0];
                    my = coords[1];
                } else if (type == PathIterator.SEG_MOVETO) {
                    mx = px = coords[0];
                    my = py = coords[1];
                } else if (type == PathIterator.SEG_QUADTO) {
                    // Marks the control point and links it to both the curve's start and end,
                    // showing its tangent handles.
                    gp.draw(ShapeFactory.circle(coords[0], coords[1], 1));
                    gp.draw(ShapeFactory.line(coords[0], coords[1], coords[2], coords[3]));
                    gp.draw(ShapeFactory.line(coords[0], coords[1], mx, my));
                    mx = coords[2];
                    my = coords[3];
                } else if (type == PathIterator.SEG_CLOSE) {
                    // A close returns to the subpath start, so a curve after it draws its handle
                    // from there.
                    mx = px;
                    my = py;
                } else if (type == PathIterator.SEG_CUBICTO) {
                    gp.draw(ShapeFactory.circle(coords[0], coords[1], 1));
                    gp.draw(ShapeFactory.circle(coords[2], coords[3], 1));
                    gp.draw(ShapeFactory.line(coords[0], coords[1], coords[2], coords[3]));
                    gp.draw(ShapeFactory.line(coords[2], coords[3], coords[4], coords[5]));
                    gp.draw(ShapeFactory.line(coords[0], coords[1], mx, my));
                    mx = coords[4];
                    my = coords[5];
                }
                it.next();
            }
        }
    }
}
