/*
 * Draws a histogram series as a Plottable. binPath turns the bins into pixel geometry: merged
 * stepped outlines when fill is set, otherwise one rectangle per bin. draw, hitTest and getBounds
 * all build on that geometry. draw paints the path with the bar or highlight style, then can write
 * rotated underflow and overflow counts at the range limits and the bins' text labels below the
 * axis. hitTest sets the selected flag that draw reads, so a hit series is painted with
 * hoverStyle.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

public final class BinsStyle implements Plottable {
    String label;
    public DataSeries getData() {
        return data;
    }

    private final DataSeries data;

    /**
     * Smallest count plotted: the bar baseline and any lower count are drawn at this value, and
     * the underflow and overflow texts are anchored at this height.
     */
    double epsilon = 0.001;
    PaintStyle barStyle = PaintStyle.ofFill(Color.red).withDraw(Color.blue);
    PaintStyle hoverStyle = PaintStyle.ofFill(NamedColors.withAlpha(Color.orange, 120));
    Font labelFont = null;
    PaintStyle textStyle = PaintStyle.ofStroke(Color.red, 1.0);
    /**
     * Set by hitTest or setSelected; while true, draw paints with hoverStyle instead of barStyle.
     */
    boolean selected = false;
    boolean visible = true;

    boolean showCounts = true;

    /**
     * Chooses the geometry in binPath: true gives stepped outlines over runs of adjacent bins,
     * false gives separate rectangles that skip empty bins.
     */
    boolean fill = true;

    public BinsStyle(DataSeries data, String label) {
        this.data = data;
        this.label = label;
    }

    @Override
    public final void draw(Graphics2D g, PlotPanel panel, AxisMapper axes) {
        GeneralPath path = binPath(axes);
        PaintStyle style = barStyle;
        if (selected)
            style = hoverStyle;
        PaintStyle.paint(g, style, panel, path);
        if (showCounts) {
            if (data.getUnderflowCount() > 0) {
                // Switches the graphics to the text style before each count message is drawn.
                PaintStyle.paint(g, textStyle, panel);
                // The text is rotated a quarter turn and anchored at the lower limit, at height
                // epsilon, with a fixed pixel offset; labelFont falls back to the panel font when
                // unset.
                TextPainter.drawText(g, "+ " + data.getUnderflowCount() + " items < " + data.getLimits()[0] + "",
                        axes.toPixel(data.getLimits()[0], epsilon), -Math.PI / 2, new double[]{10, -24},
                        labelFont == null ? panel.getFont() : labelFont, 0);
            }
            if (data.getOverflowCount() > 0) {
                PaintStyle.paint(g, textStyle, panel);
                TextPainter.drawText(g, "+ " + data.getOverflowCount() + " items > " + data.getLimits()[1] + "",
                        axes.toPixel(data.getLimits()[1], epsilon), -Math.PI / 2, new double[]{-5, -24},
                        labelFont == null ? panel.getFont() : labelFont, 0);
            }
        }
        // The first bin alone decides whether labels are drawn; later bins with empty labels are
        // skipped in the loop.
        if (hasLabelText()) {
            double y = 0;
            if (panel.isShowXGridLines()) {
                // Labels sit 14 pixels below the pixel row of count zero when grid lines are
                // shown, otherwise 14 pixels below the axis minimum.
                y = axes.yToPixel(0) + 14;
            } else {
                // The clip is widened to the whole panel so that labels below the plot area can
                // still be drawn.
                g.setClip(0, 0, panel.getWidth(), panel.getHeight());

                y = axes.yToPixel(axes.yMin) + 14;
            }
            for (Bin d : data.bins) {
                if (d.label == null || d.label.isEmpty())
                    continue;

                // Each label is centred (alignment 0.5) on the pixel midpoint of its bin.
                double x = 0.5 * (axes.xToPixel(d.start) + axes.xToPixel(d.end));

                double[] xx = {x, y};

                TextPainter.drawText(g, d.label, xx, 0, new double[]{0, 0},
                        labelFont == null ? panel.getFont() : labelFont, 0.5);
            }
        }
    }

    boolean hasLabelText() {
        if (data.bins.isEmpty())
            return false;

        String label = data.bins.get(0).label;

        if (label == null)
            return false;

        if (label.isEmpty())
            return false;

        return true;
    }

    @Override
    public Rectangle2D getBounds(AxisMapper m) {
        // The range runs from the first bin's start to the last bin's end. setFrameFromDiagonal
        // accepts the two mapped corners in any order, so a flipped axis still gives a valid
        // rectangle.
        double[] range = getRange();
        double[] countRange = getCountRange();
        Rectangle2D.Double b = new Rectangle2D.Double();
        b.setFrameFromDiagonal(m.toPoint2D(new double[]{range[0], countRange[0]}), m.toPoint2D(new double[]{range[1], countRange[1]}));
        return b;
    }

    @Override
    public void hitTest(PlotPanel plot, Point pixel, double[] point, Rectangle2D rectLogic, int modifiers) {
        // A hit on any bar marks the whole series as selected.
        selected = binPath(plot.axes).intersects(rectLogic);
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final String getName() {
        return label;
    }

    @Override
    public final void setName(String str) {
        label = str;
    }

    @Override
    public void setSelected(boolean a) {
        this.selected = a;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean v) {
        visible = v;
    }

    /**
     * Builds the bars in pixel space. Example for fill: bins [0,1) and [1,2), both with count 3,
     * share an edge. The path rises at 0, runs across to 2 with no step between them, drops and
     * closes. A next bin starting at 3 would close this outline and begin a new one.
     */
    GeneralPath binPath(AxisMapper axes) {
        GeneralPath path = new GeneralPath();
        if (data.bins.isEmpty())
            return path;

        if (fill) {
            // one stepped outline per run of adjacent bins; a gap starts a new outline
            double y0 = axes.yToPixel(epsilon);
            double lastY = Double.NaN;
            double lastX2 = Double.NaN;
            for (Bin d : data.bins) {
                double x = axes.xToPixel(d.start);
                double x2 = axes.xToPixel(d.end);
                double y = axes.yToPixel(Math.max(epsilon, d.count));
                if (Double.isNaN(lastX2)) {
                    path.moveTo(x, y0);
                } else {
                    // A gap is a jump between the previous bin's end and this bin's start larger
                    // than 1% of this bin's pixel width, for example more than 0.5 px for a 50 px
                    // bin.
                    if (Math.abs(lastX2 - x) > 0.01 * (x2 - x)) {
                        path.lineTo(lastX2, y0);
                        path.closePath();
                        path.moveTo(x, y0);
                        // Clearing lastY forces the rise from the baseline to be drawn for the new
                        // outline.
                        lastY = Double.NaN;
                    }
                }
                // Adjacent bins of equal height need no extra vertex here.
                if (y != lastY)
                    path.lineTo(x, y);
                path.lineTo(x2, y);
                lastY = y;
                lastX2 = x2;
            }
            // Drops the last bar to the baseline before closing the outline.
            if (lastY != y0)
                path.lineTo(lastX2, y0);
            path.closePath();
        } else {
            for (Bin d : data.bins) {
                // In this mode a bin with zero or negative count gets no rectangle.
                if (d.count <= 0)
                    continue;

                double[] minxy = axes.toPixel(d.start, epsilon);
                double[] maxch = axes.toPixel(d.end, d.count);
                path.moveTo(minxy[0], minxy[1]);
                path.lineTo(minxy[0], maxch[1]);
                path.lineTo(maxch[0], maxch[1]);
                path.lineTo(maxch[0], minxy[1]);
                path.closePath();
            }
        }
        return path;
    }

    @Override
    public Icon getIcon(int width, int height) {
        return new BinsStyleIcon(this, height, width);
    }

    public double[] getRange() {
        if (data.bins.isEmpty())
            return null;

        return new double[]{data.bins.get(0).start, data.bins.get(data.bins.size() - 1).end};
    }

    public double[] getCountRange() {
        // Empty data gives a zero count range.
        if (data.bins.isEmpty())
            return new double[]{0, 0};

        // Starting at 0 keeps the lower bound at 0 and the upper bound non-negative, even if every
        // count is negative.
        double maxCh = 0;
        for (Bin d : data.bins) {
            if (d.count > maxCh)
                maxCh = d.count;
        }

        return new double[]{0, maxCh};
    }

    @Override
    public void addOptions(FormPanel form, PlotPanel target) {
        // Only barStyle is editable here; hoverStyle and textStyle keep their defaults.
        form.addLabel("Bins style");
        form.addComponent(new StylePanel(barStyle, target, true));
    }
}
