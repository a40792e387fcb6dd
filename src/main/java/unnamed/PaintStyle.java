/*
 * Holds the fill and outline settings for shapes and paints shapes with them. ofFill and ofStroke
 * each create a style with one part switched on. The with-methods switch on further parts of the
 * same instance and return it for chaining. The static paint fills all shapes before outlining
 * any, so outlines lie on top of fills. A null color falls back to the component's background or
 * foreground.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.util.List;

import javax.swing.JComponent;

public final class PaintStyle {
    public boolean fill = false, draw = false;
    public Color fillColor=null, drawColor=null;
    public double strokeWidth = 1;

    /**
     * Private, so every style comes from ofFill or ofStroke with fill or draw already on.
     */
    private PaintStyle() { }

    public static PaintStyle ofFill(Color color) {
        PaintStyle style = new PaintStyle();
        style.fill = true;
        style.fillColor = color;
        return style;
    }

    public static PaintStyle ofStroke(Color color, double thickness) {
        PaintStyle style = new PaintStyle();
        style.draw = true;
        style.drawColor = color;
        style.strokeWidth = thickness;
        return style;
    }

    public PaintStyle withFill(Color color) {
        this.fill = true;
        this.fillColor = color;
        return this;
    }

    public PaintStyle withDraw(Color color) {
        this.draw = true;
        this.drawColor = color;
        return this;
    }

    public PaintStyle withStroke(Color color, double thickness) {
        this.draw = true;
        this.drawColor = color;
        this.strokeWidth = thickness;
        return this;
    }

    public static void paint(
        Graphics2D g,
        PaintStyle s,
        JComponent component,
        Shape... shapes
    ) {
        // With a null style the shapes are outlined with whatever paint and stroke g already
        // holds; with no shapes either, a stack trace is printed to standard output and nothing is
        // drawn.
        if (s == null) {
            if (shapes.length == 0) {
                System.out.println("no style not graphics");
                (new Throwable()).printStackTrace(System.out);
                return;
            }
            for (Shape shape: shapes) {
                g.draw(shape);
            }
            return;
        }
        if (s.fill) {
            if (s.fillColor != null) {
                g.setPaint(s.fillColor);
            } else if (component != null) {
                g.setPaint(component.getBackground());
            }
            for (Shape shape: shapes) {
                g.fill(shape);
            }
        }
        if (s.draw) {
            if (s.drawColor != null) {
                g.setColor(s.drawColor);
            } else if (component != null) {
                g.setColor(component.getForeground());
            }
            // g keeps this stroke, and the paint and color set above, after the call returns. A
            // width of 2.5 becomes 2.5f, with square caps and bevel joins.
            g.setStroke(new BasicStroke((float)s.strokeWidth, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL));
            for (Shape shape: shapes) {
                g.draw(shape);
            }
        }
    }

    public static void paint(
        Graphics2D g,
        PaintStyle s,
        JComponent component,
        List<? extends Shape> shapes
    ) {
        // Copies the list into an array and delegates, so an empty list paints nothing when the
        // style is non-null.
        PaintStyle.paint(g, s, component, shapes.toArray(new Shape[shapes.size()]));
    }
}
