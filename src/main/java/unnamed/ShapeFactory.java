package unnamed;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Allows to generate/modify shapes.
 */
public final class ShapeFactory {

    
    
    /**
     * Factory method
     */
    public static Ellipse2D.Double circle(double cx, double cy, double r) {
        // Bounding box is the square around the center, e.g. center (5,5) and r=2 give (3,3,4,4).
        return new Ellipse2D.Double(cx-r, cy-r, r*2d, r*2d);
    }



    /**
     * Factory method
     */
    public static Line2D.Double line(double x1, double y1, double x2, double y2) {
        return new Line2D.Double(x1, y1, x2, y2);
    }



    /**
     * Factory method
     */
    public static Line2D.Double horizontalLine(double x1, double y, double x2) {
        return new Line2D.Double(x1, y, x2, y);
    }



    /**
     * Factory method
     */
    public static Line2D.Double lineFromPoints(double[] p1, double[] p2) {
        return new Line2D.Double(p1[0], p1[1], p2[0], p2[1]);
    }



    /**
     * Factory method
     */
    public static Rectangle2D.Double rectangle(double x, double y, double w, double h) {
        return new Rectangle2D.Double(x, y, w, h);
    }



    /**
     * Generates the path for a gear.
     * @param cx center X
     * @param cy center Y
     * @param outerR radius of an extra circle traced in the opposite direction (0 for none).
     * @param innerR tooth origin. This is the circle where each tooth stems from.
     * @param toothH tooth height, measured outward from innerR
     * @param teeth number of teeth (arbitrary number)
     * @param rot rotation in radians
     */
    public static GeneralPath gear(double cx, double cy, double outerR, double innerR, double toothH, int teeth, double rot) {
        // With outerR>0 the path holds two subpaths: a 20-segment ring and the toothed outline.
        // The ring runs with decreasing angle and the teeth with increasing angle, so under the
        // path's default non-zero winding rule the region between them is not filled.
        final GeneralPath path = new GeneralPath();
        if (outerR>0) {
            final int slices = 20;
            for (int f=0; f<slices; ++f) {
                final double x = cx+outerR*Math.cos(-2*Math.PI*f/slices+rot);
                final double y = cy+outerR*Math.sin(-2*Math.PI*f/slices+rot);
                if (f==0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.closePath();
        }
        // p is half the angular pitch and fudge tilts each flank. For 4 teeth, p=45° and
        // fudge=5.625°: the tooth rises from -fudge to +fudge, its top runs to p-fudge, and it
        // falls back by p+fudge.
        final double p = Math.PI/teeth;
        final double fudge = p/8;
        // Runs teeth+1 times so the last pass can draw the gap back to the starting angle.
        for (int t=0; t<teeth+1; ++t ) {
            final double cos = Math.cos(rot+2*Math.PI*t/teeth-fudge);
            final double sin = Math.sin(rot+2*Math.PI*t/teeth-fudge);
            final double x = cx+cos*innerR;
            final double y = cy+sin*innerR;
            if (t==0) {
                // The outline starts on the inner circle just before the first tooth.
                path.moveTo(x, y);
            } else {
                final double gacos = Math.cos(rot+2*Math.PI*t/teeth-p/2.0); // gap arc
                final double gasin = Math.sin(rot+2*Math.PI*t/teeth-p/2.0);
                // The gap curve's control point sits 10% of toothH outside innerR, so gaps bulge
                // slightly outward.
                final double gx = cx+gacos*(innerR+toothH*0.1);
                final double gy = cy+gasin*(innerR+toothH*0.1);
                path.quadTo(gx,gy,x,y);
                // At t==teeth the point has come back to the start angle, so stopping here avoids
                // drawing the first tooth twice.
                if (t==teeth) break;
            }
            // tooth section
            {
                final double iwcos = Math.cos(rot+2*Math.PI*t/teeth+fudge);
                final double iwsin = Math.sin(rot+2*Math.PI*t/teeth+fudge);
                final double iwx = cx+iwcos*(innerR+toothH);
                final double iwy = cy+iwsin*(innerR+toothH);
                final double cm = Math.cos(rot+2*Math.PI*t/teeth-fudge*0.5);
                final double sm = Math.sin(rot+2*Math.PI*t/teeth-fudge*0.5);
                final double mx = cx+cm*(innerR+toothH*0.5);
                final double my = cy+sm*(innerR+toothH*0.5);
                path.quadTo(mx,my,iwx,iwy);
            }
            {
                final double owcos = Math.cos(rot+2*Math.PI*t/teeth+p-fudge); // outer ring
                final double owsin = Math.sin(rot+2*Math.PI*t/teeth+p-fudge);
                final double owx = cx+owcos*(innerR+toothH);
                final double owy = cy+owsin*(innerR+toothH);
                final double cm = Math.cos(rot+2*Math.PI*t/teeth+p*0.5);
                final double sm = Math.sin(rot+2*Math.PI*t/teeth+p*0.5);
                // The control point at 1.2 toothH rounds the tooth top beyond the tip radius.
                final double mx = cx+cm*(innerR+toothH*1.2);
                final double my = cy+sm*(innerR+toothH*1.2);
                path.quadTo(mx,my,owx,owy);
            }
            {
                final double cos2 = Math.cos(rot+2*Math.PI*t/teeth+p+fudge);
                final double sin2 = Math.sin(rot+2*Math.PI*t/teeth+p+fudge);
                final double x2 = cx+cos2*(innerR);
                final double y2 = cy+sin2*(innerR);
                final double cm = Math.cos(rot+2*Math.PI*t/teeth+p+fudge*0.5);
                final double sm = Math.sin(rot+2*Math.PI*t/teeth+p+fudge*0.5);
                final double mx = cx+cm*(innerR+toothH*0.5);
                final double my = cy+sm*(innerR+toothH*0.5);
                path.quadTo(mx,my,x2,y2);
            }
        }
        path.closePath();
        return path;
    }



    /**
     * Produces an arc of the circle.
     * @param startAngle start angle in degrees
     * @param endAngle end angle in degrees
     */
    public static Shape arc(double cx, double cy, double r, double startAngle, double endAngle) {
        // Arc2D takes an extent rather than an end angle, so 30 to 90 gives extent 60. An end
        // below the start gives a negative extent, which reverses the direction.
        return new Arc2D.Double(cx-r, cy-r, r*2d, r*2d, startAngle, endAngle-startAngle, Arc2D.OPEN);
    }



    /**
     * <p>Creates a full-length line with arrowheads of the given length.
     *
     * @param arrowLength the length long side of the arrow
     * @param arrowWidth divisor applied to the arrow length to get the half width of the arrowhead
     * @param arrowFlatTop how far the back notch of the arrowhead moves toward its tip
     * @param start add arrow at the start?
     * @param end add arrow at the end?
     * @param mid add arrow at three quarters of the way from start to end
     */
    public static GeneralPath lineWithArrowheads(double x1, double y1,
                                          double x2, double y2,
                                          double arrowLength, double arrowWidth,
                                          double arrowFlatTop,
                                          boolean start, boolean end,
                                          boolean mid) {
        final GeneralPath gp = new GeneralPath();
        gp.moveTo(x1, y1);
        gp.lineTo(x2, y2);
        gp.closePath();
        final double dx = x2-x1;
        final double dy = y2-y1;
        if (arrowLength!=0) {
            // d counts how many arrowLength units fit in the line. Dividing dx,dy by d yields a
            // vector arrowLength long along the line; a length of 100 with arrowLength 10 gives
            // d=10.
            final double d = Math.sqrt(dx*dx+dy*dy) / arrowLength;
            // For a zero-length line the divisor becomes 1, and with dx=dy=0 every arrowhead
            // collapses onto the point.
            double l = d==0 ? 1 : d;
            final double lx = dx/l;
            final double ly = dy/l;
            // The perpendicular has length arrowLength/arrowWidth, so arrowLength 10 with
            // arrowWidth 2 gives a half width of 5.
            final double rx = -dy/l / arrowWidth;
            final double ry = dx/l / arrowWidth;
            if (end) {
                gp.moveTo(x2, y2);
                gp.lineTo(x2-lx-rx, y2-ly-ry);
                // This is the back notch: arrowFlatTop 0 keeps it on the base line, and 1 moves it
                // to the tip.
                gp.lineTo(x2-lx+lx*arrowFlatTop, y2-ly+ly*arrowFlatTop);
                gp.lineTo(x2-lx+rx, y2-ly+ry);
            }
            if (start) {
                gp.moveTo(x1, y1);
                gp.lineTo(x1+lx-rx, y1+ly-ry);
                gp.lineTo(x1+lx-lx*arrowFlatTop, y1+ly-ly*arrowFlatTop);
                gp.lineTo(x1+lx+rx, y1+ly+ry);
            }
            if (mid) {
                // Center of the middle arrowhead, three quarters of the way from start to end.
                final double mpcx = (1.0*x1+3*x2)/4;
                final double mpcy = (1.0*y1+3*y2)/4;
                // The middle head is centered on that point, with its tip half an arrow length
                // ahead.
                gp.moveTo(mpcx+lx/2, mpcy+ly/2);
                gp.lineTo(mpcx-lx/2-rx, mpcy-ly/2-ry);
                gp.lineTo(mpcx-lx/2+lx*arrowFlatTop, mpcy-ly/2+ly*arrowFlatTop);
                gp.lineTo(mpcx-lx/2+rx, mpcy-ly/2+ry);
            }
        }
        gp.closePath();
        return gp;
    }



    /**
     * @param edge stroke width
     * @param length arrowhead length
     * @param width arrowhead width
     * @param random tapers the tail of the shaft (0 no effect; 1 comes to a point)
     * @param invateLength how far the shaft reaches into the arrowhead (0 to its base; 1 to its tip)
     */
    public static GeneralPath arrow(double x1, double y1,
                                    double x2, double y2,
                                    double edge,
                                    double length, double width, double random, double invateLength) {
        // ra narrows the tail and rb sets where the shaft meets the head, measured back from the
        // tip as length*rb.
        final double ra = 1-random;
        final double rb = 1-invateLength;
        final GeneralPath p = new GeneralPath();
        double dx = x2-x1;
        double dy = y2-y1;
        double l = Math.sqrt(dx*dx+dy*dy);
        // A zero length is replaced by 1 to avoid dividing by zero; tx,ty become 0 and all points
        // fall on the endpoints.
        l = l==0 ? 1 : l;
        final double tx = dx/l;
        final double ty = dy/l;
        // (rx,ry) is the unit normal, the direction rotated by 90°.
        final double rx = -ty;
        final double ry = tx;
        // The outline runs from the tail along one side, out to one barb, to the tip, to the other
        // barb and back down the other side. The head's half width is length*width, so length 20
        // with width 0.5 gives 10.
        p.moveTo(x1+rx*edge*ra, y1+ry*edge*ra);
        p.lineTo(x2-tx*length*rb+rx*edge, y2-ty*length*rb+ry*edge);
        p.lineTo(x2-tx*length+rx*length*width, y2-ty*length+ry*length*width);
        p.lineTo(x2, y2);
        p.lineTo(x2-tx*length-rx*length*width, y2-ty*length-ry*length*width);
        p.lineTo(x2-tx*length*rb-rx*edge, y2-ty*length*rb-ry*edge);
        p.lineTo(x1-rx*edge*ra, y1-ry*edge*ra);
        p.closePath();
        return p;
    }



    /**
     * Generates a heart-shaped path scaled to the given width and height.
     */
    public static GeneralPath cloud(double w, double h) {
        final GeneralPath p = new GeneralPath();
        // Coordinates are fractions of w and h. The shape spans only about 0.25w to 0.73w and
        // 0.35h to 0.83h, is near symmetric about x≈0.49w, and starts and ends at the bottom
        // point.
        p.moveTo(w*0.4895833333333333,h*0.8333333333333333);
        p.quadTo(w*0.4055989583333333,h*0.7786458333333333,w*0.3352864583333333,h*0.6920572916666666);
        p.quadTo(w*0.24869791666666666,h*0.5865885416666666,w*0.24869791666666666,h*0.49609375);
        p.quadTo(w*0.24869791666666666,h*0.43424479166666663,w*0.28385416666666663,h*0.3929036458333333);
        p.quadTo(w*0.31901041666666663,h*0.3515625,w*0.3723958333333333,h*0.3515625);
        p.quadTo(w*0.443359375,h*0.3515625,w*0.4895833333333333,h*0.423828125);
        p.quadTo(w*0.5358072916666666,h*0.3515625,w*0.6067708333333333,h*0.3515625);
        p.quadTo(w*0.66015625,h*0.3515625,w*0.6953125,h*0.3929036458333333);
        p.quadTo(w*0.73046875,h*0.43424479166666663,w*0.73046875,h*0.49674479166666663);
        p.quadTo(w*0.73046875,h*0.5865885416666666,w*0.6438802083333333,h*0.6920572916666666);
        p.quadTo(w*0.5729166666666666,h*0.7786458333333333,w*0.4895833333333333,h*0.8333333333333333);
        p.closePath();
        return p;
    }



    /**
     * Produces a 360° arc.
     * @param cx center X
     * @param cy center Y
     */
    public static Shape fullCircle(double cx, double cy, double r) {
        return new Arc2D.Double(cx-r, cy-r, r*2d, r*2d, 0d, 360d, Arc2D.OPEN);
    }

    
    /**
     * Produces a 360° arc traced in the opposite direction of {@link #fullCircle(double, double, double)}.
     */
    public static Shape reverseCircle(double cx, double cy, double r) {
        // The negative extent traces the circle the other way from fullCircle, which ring relies
        // on.
        return new Arc2D.Double(cx-r, cy-r, r*2d, r*2d, 0d, -360d, Arc2D.OPEN);
    }



    /**
     * Draws the path for an annulus.
     * @param ri inner radius
     */
    public static Shape ring(double cx, double cy, double r, double ri) {
        final GeneralPath gp = new GeneralPath();
        // connect=false keeps each circle as its own subpath. The opposite directions leave the
        // inner disk unfilled under non-zero winding, and ri=0 gives a full disk.
        gp.append(fullCircle(cx, cy, r), false);
        gp.append(reverseCircle(cx, cy, ri), false);
        return gp;
    }
    
    
    
    /**
     * Draws a regular polygon centered at (x/2, y/2).
     * This is using the {@linkplain #starPolygon(int, int, int, double, double, double)} generator.
     * @param theta rotation in degrees
     */
    public static GeneralPath polygon(int x, int y, int sides, double r, double theta) {
        // NaN as inner radius tells starPolygon to add no inner vertices.
        return starPolygon(x, y, sides, r, Double.NaN, theta);
    }

    
    
    /**
     * Draws a star polygon centered at (x/2, y/2).
     * @param ir inner radius (or Double.NaN)
     * @param THETA rotation in degrees
     */
    public static GeneralPath starPolygon(int x, int y, int sides, double r, double ir, final double THETA) {
        final GeneralPath gp = new GeneralPath();
        for (int i=0; i<sides; ++i) {
            // Angle 0 points along +x. With 5 sides, outer vertices lie every 72°, and inner ones,
            // when present, fall halfway between at a 36° offset.
            final double f = Math.toRadians(360.0/sides*i+THETA);
            // x and y act as the size of the area, so 100x100 centers the shape at (50,50).
            final double px = Math.cos(f)*r+x/2.d;
            final double py = Math.sin(f)*r+y/2.d;
            if (i==0) gp.moveTo(px, py); 
            else gp.lineTo(px, py);
            if (!Double.isNaN(ir)) {
                final double f2 = Math.toRadians(360.0/sides*(i+0.5)+THETA);
                final double px2 = Math.cos(f2)*ir+x/2.d;
                final double py2 = Math.sin(f2)*ir+y/2.d;
                gp.lineTo(px2, py2); 
            }
        }
        // With sides ≤ 0 no moveTo was issued, and closePath throws IllegalPathStateException.
        gp.closePath();
        return gp;
    }
    
    
    
    /**
     * Copies the path iterator into a Path2D.
     * @return path
     */
    public static Path2D copyToPath(PathIterator it) {
        final Path2D path = new Path2D.Double();
        // append drains the iterator, so it is done afterwards. connect=false keeps the first
        // segment a moveTo.
        path.append(it, false);
        return path;
    }
    
    
    
    /**
     * Creates a transformation allows you to fit a source rectangle into a destination rectangle.
     */
    public static AffineTransform fitTransform(Rectangle2D src, Rectangle2D dst) {
        // Each axis is scaled on its own, so aspect ratio is not kept, and a zero-width or
        // zero-height source gives an infinite scale. Fitting (10,10,20,40) into (0,0,100,100)
        // gives sx=5, sy=2.5, tx=-50, ty=-25.
        final double sx = dst.getWidth() / src.getWidth();
        final double sy = dst.getHeight() / src.getHeight();
        final double tx = dst.getX() - src.getX()*sx;
        final double ty = dst.getY() - src.getY()*sy;
        return new AffineTransform(sx, 0, 0, sy, tx, ty);
    }

    
    
    /**
     * Returns a panel that lets you preview a shape at different zoom levels.
     */
    public static JPanel createShapePanel(final Shape shape) {
        
        /* Render settings. */
        final JCheckBox fillBox = new JCheckBox("fill", true);
        final JCheckBox drawBox = new JCheckBox("draw", true);
        final JCheckBox dotBox = new JCheckBox("controls", false);
        final JCheckBox aaBox = new JCheckBox("AA", true);
        final JCheckBox fitBox = new JCheckBox("fit", false);
        final JPanel panel = new JPanel(new BorderLayout());
        final JPanel tools = new JPanel();
        tools.add(fillBox);
        tools.add(drawBox);
        tools.add(dotBox);
        tools.add(aaBox);
        tools.add(fitBox);
        
        /* Zoom. */
        final SpinnerNumberModel sm = new SpinnerNumberModel(100, 1, 1000, 10);
        // Zoom is a percentage from 1 to 1000 in steps of 10, starting at 100.
        final JSpinner js = new JSpinner(sm);
        tools.add(js);
        
        /* Editor. */
        final JButton showEditorButton = (JButton) SwingUtils.styleButton(new JButton("E"));
        tools.add(showEditorButton);
        showEditorButton.addActionListener(new ShowShapeListener(shape));

        /* Preview panel. */
        final JPanel icon = new ShapePreviewPanel(fitBox, shape, sm, aaBox, fillBox, drawBox, dotBox);

        /* Interactions. */
        final RepaintActionListener repaintL = new RepaintActionListener(icon);
        // The preview reads the boxes only while painting, so a toggle just needs a repaint. AA,
        // fill, draw and controls are passed as its render, tint, outline and points boxes.
        fillBox.addActionListener(repaintL);
        drawBox.addActionListener(repaintL);
        dotBox.addActionListener(repaintL);
        aaBox.addActionListener(repaintL);
        fitBox.addActionListener(repaintL);
        final RepaintChangeListener cl = new RepaintChangeListener(icon);
        js.addChangeListener(cl);
        
        /* Layout. */
        final Rectangle ib = shape.getBounds();
        // The preferred size comes from the unzoomed bounds plus a margin; the scroller handles
        // overflow.
        icon.setPreferredSize(new Dimension(ib.width+150, ib.height+12));
        panel.add(tools, BorderLayout.NORTH);
        final JScrollPane scroller = new JScrollPane(icon);
        panel.add(scroller, BorderLayout.CENTER);
        return panel;
    }
    
    

    /**
     * Paints a list of mixed drawing items: colors, paints, strokes, stroke widths, fonts,
     * "Fill"/"Draw" mode switches, shapes, strings, positions, icons and components.
     */
    public static void paintItems(int size, int square, List mixedObjects, Graphics2D gp) {
        // f selects fill (true) or draw (false) for later shapes. Text, icons and components are
        // placed at px,py, which starts at (8,8).
        boolean f = false;
        float px = 8f;
        float py = 8f;
        Paint paint = null;
        // Items apply in list order, and the color, stroke and font they set stay on gp after
        // return.
        for (Object o:mixedObjects) {
            // Color is tested before Paint because Color is itself a Paint. "Fill" and "Draw" are
            // matched on any object's string form ahead of String, so those words switch modes
            // instead of being drawn.
            if (o instanceof Color) gp.setColor((Color)o);
            else if ("Fill".equalsIgnoreCase(""+o)) { f = true; }
            else if ("Draw".equalsIgnoreCase(""+o)) { f = false; } 
            else if (o instanceof Shape) {
                if (f) gp.fill((Shape)o);
                else gp.draw((Shape)o); 
            }
            else if (o instanceof Paint) {
                paint= (Paint)o;
                gp.setPaint(paint);
            }
            else if (o instanceof Stroke) gp.setStroke((Stroke)o);
            else if (o instanceof Float) gp.setStroke(new BasicStroke((Float)o));
            else if (o instanceof Font) gp.setFont((Font)o);
            else if (o instanceof String) gp.drawString(""+o, px, py);
            else if (o instanceof Point2D) {
                px = (float)((Point2D)o).getX();
                py = (float)((Point2D)o).getY();
            }
            else if (o instanceof Point) {
                px = (float)((Point)o).getX();
                py = (float)((Point)o).getY();
            }
            else if (o instanceof Icon) {
                ((Icon)o).paintIcon(null, gp, (int)px, (int)py);
            }
            else if (o instanceof JComponent) {
                JComponent jo = (JComponent) o;
                UIDefaults defaults = UIManager.getDefaults();
                ComponentUI ui = defaults.getUI(jo);
                if (ui!=null) {
                    // The UI paints at the origin, so gp is moved to the current position and
                    // moved back on both paths.
                    gp.translate(px, py);
                    try {
                        ui.paint(gp, jo);
                        gp.translate(-px, -py);
                    } catch (Exception e) {
                        System.out.println("Can't paint..."+e.getMessage());
                        gp.translate(-px, -py);
                        // After a failure a marker icon is painted at the origin, not at the item
                        // position.
                        Icons.letterEIcon.paintIcon(null, gp, 0, 0);
                        e.printStackTrace(System.out);
                    }
                } else {
                    System.out.println("NO UI for "+jo.getClass());
                    jo.paint(gp);
                }
            }
            else if (o instanceof Component) {
                ((Component) o).paint(gp);
            }
        }
    }
    
}
