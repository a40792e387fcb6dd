/*
 * Draws horizontal box plots, one row per entry: entry i lies between y = i and i+1 in data units,
 * centred at i+0.5. boxPath builds all whiskers, ticks and boxes as one pixel path, which draw,
 * hitTest and getBounds share. draw can fill a band joining each row's range ends. It then paints
 * the boxes with the box or highlight style and writes each row's label near the left margin.
 */
package unnamed;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

public final class BoxStyle implements Plottable {
    /**
     * Raw list of BoxEntry; an entry's index sets its box's vertical position.
     */
    List entries;
    String label;
    public PaintStyle boxStyle;
    public PaintStyle trendStyle;
    public PaintStyle highlightStyle;
    boolean selected;
    boolean visible;

    Font labelFont;
    boolean showRange;

    /**
     * When true, labels are drawn right-aligned to the left of the margin, and getBounds adds no
     * room for them.
     */
    boolean inside;

    @Override
    public void addOptions(FormPanel form, PlotPanel target) {
        form.addLabelOnNewRow("Box style");
        form.addComponentOnNewRow(new StylePanel(boxStyle, target, true));
        form.addLabelOnNewRow("Trend lines");
        form.addComponentOnNewRow(new StylePanel(trendStyle, target, true));
    }

    @Override
    public final String getName() {
        return label;
    }

    @Override
    public void setName(String l) {
        label = l;
    }

    @Override
    public void hitTest(PlotPanel panel, Point c, double[] xx, Rectangle2D rectLogic, int modifiers) {
        AxisMapper mapper = panel.axes;
        selected = boxPath(mapper).intersects(rectLogic);
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean b) {
        selected = b;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean v) {
        visible = v;
    }

    @Override
    public Rectangle2D getBounds(AxisMapper m) {
        GeneralPath path = boxPath(m);
        Rectangle2D b = path.getBounds2D();
        // Example: a path 200 wide becomes 260 wide, starting 60 further left.
        double q = b.getWidth() * 0.3;
        // leave room on the left for labels drawn outside the plot
        if (!inside)
            b.setRect(b.getX() - q, b.getY(), b.getWidth() + q, b.getHeight());
        return b;
    }

    @Override
    public Icon getIcon(int width, int height) {
        return new BoxStyleIcon(this, height, width);
    }

    GeneralPath boxPath(AxisMapper axes) {
        GeneralPath path = new GeneralPath();
        int i = 0;
        for (BoxEntry o : (List<BoxEntry>) entries) {
            // The whisker line runs along the row centre; the ticks and the box span from i+0.2 to
            // i+0.8.
            double y = axes.yToPixel(i + 0.5);
            double y1 = axes.yToPixel(i + 0.2);
            double y2 = axes.yToPixel(i + 0.8);

            double x3 = axes.xToPixel(o.q1);
            double x4 = axes.xToPixel(o.q3);

            double x1 = axes.xToPixel(o.lowWhisker);
            double x5 = axes.xToPixel(o.highWhisker);

            path.moveTo(x1, y);
            path.lineTo(x3, y);

            path.moveTo(x4, y);
            path.lineTo(x5, y);

            double median = axes.xToPixel(o.median);

            // Vertical ticks mark both whisker ends and the median.
            for (double x : new double[]{x1, median, x5}) {
                path.moveTo(x, y1);
                path.lineTo(x, y2);
            }

            // A NaN rangeStart means the entry has no range; otherwise shorter ticks, from i+0.4
            // to i+0.6, mark the range ends.
            if (!Double.isNaN(o.rangeStart)) {
                double[] r = {axes.xToPixel(o.rangeStart), axes.xToPixel(o.rangeEnd)};
                double yMin = axes.yToPixel(i + 0.4);
                double yMax = axes.yToPixel(i + 0.6);
                for (double x : r) {
                    path.moveTo(x, yMin);
                    path.lineTo(x, yMax);
                }
            }

            path.moveTo(x3, y1);
            path.lineTo(x3, y2);
            path.lineTo(x4, y2);
            path.lineTo(x4, y1);
            path.closePath();
            i++;
        }
        return path;
    }

    @Override
    public final void draw(Graphics2D g, PlotPanel panel, AxisMapper axes) {
        if (showRange) {
            int i = 0;
            // The band is appended to a fresh box path, so the box outlines are also painted in
            // the trend style.
            GeneralPath rangePath = boxPath(axes);
            double lastX = Double.NaN;
            double lastY = Double.NaN;
            List c2 = new ArrayList();
            List c3 = new ArrayList();
            for (BoxEntry o : (List<BoxEntry>) entries) {
                // The band stops at the first row without a range; later rows are left out even if
                // they have one.
                if (Double.isNaN(o.rangeStart))
                    break;

                double y = axes.yToPixel(i + 0.5);
                double x = axes.xToPixel(o.rangeStart);
                double x1 = axes.xToPixel(o.rangeEnd);

                c2.add(new double[]{x, y});
                c3.add(new double[]{x1, y});
                i++;
            }
            // range band outline: starts in row order, then ends in reverse order
            Collections.reverse(c3);
            c2.addAll(c3);
            for (int i1 = 0; i1 < c2.size(); i1++) {
                double[] v = (double[]) c2.get(i1);

                if (i1 == 0) {
                    rangePath.moveTo(v[0], v[1]);
                } else {
                    rangePath.lineTo(v[0], v[1]);
                }
            }

            // While selected, both the band and the boxes use highlightStyle.
            PaintStyle.paint(g, selected ? highlightStyle : trendStyle, panel, rangePath);
        }

        GeneralPath path = boxPath(axes);
        PaintStyle.paint(g, selected ? highlightStyle : boxStyle, panel, path);

        int i = 0;

        double dx = 5;
        double dy = 0;
        // Labels start 5 px right of the left margin. In inside mode they end 5 px left of it
        // (alignment 1.0), after the clip is widened to the panel.
        double x = axes.leftMargin + dx;
        double labelXAlign = 0.;
        if (inside) {
            g.setClip(0, 0, panel.getWidth(), panel.getHeight());
            x -= 10;
            labelXAlign = 1.0;
        }
        for (BoxEntry o : (List<BoxEntry>) entries) {
            // Unlabelled rows still advance the row index, so each label stays on its own row.
            if (o.label == null || o.label.isEmpty()) {
                i++;
                continue;
            }

            // The label baseline is at i+0.3; dy is 0 here.
            double y = axes.yToPixel(i + 0.3) - dy;

            TextPainter.drawText(g, o.label, new double[]{x, y}, 0, new double[]{0, 0}, labelFont, labelXAlign);
            i++;
        }
    }
}
