/*
 * Paints coloured background bands from two lists of ColorRange. Each x range fills a vertical
 * band across the whole visible y span, and each y range fills a horizontal band across the whole
 * visible x span. Bands are painted in list order, x bands first, so later ranges cover earlier
 * ones where they overlap. Selection and options do nothing. xRanges and yRanges are not set here,
 * yet draw, toString, getBounds and the icon all require them to be non-null.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

/**
 * uses two ranges, one for x-axis and one for y-axis, both described by a list of ranges
 * with a background color each; every range is filled as a band across the plot
 */
public final class RangeBandPlot implements Plottable
{
  /**
   * Both flags start false. getBounds returns null until boundsEnabled is set.
   */
  boolean  visible;
  private String name;
  boolean boundsEnabled;
  
  List/*of ColorRange*/ xRanges;
  List/*of ColorRange*/ yRanges;


  public final String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("" + xRanges.size() + " x ranges");
    for (Iterator iterator = xRanges.iterator(); iterator.hasNext();)
    {
      ColorRange r = (ColorRange) iterator.next();
      sb.append("\n  " + r);
    }
    sb.append("\n" + yRanges.size() + " y ranges");
    for (Iterator iterator = yRanges.iterator(); iterator.hasNext();)
    {
      ColorRange r = (ColorRange) iterator.next();
      sb.append("\n  " + r);
    }
    return sb.toString();
  }

  public final String getName()
  {
    return name;
  }
  
  
  public void setName(String name)
  {
    this.name = name;
  }

  public final void draw(Graphics2D g, PlotPanel canvas, AxisMapper proj)
  {
    // These are the pixel positions of the axis limits, so each band stretches across the full
    // visible range of the other axis.
    double x0 = proj.xToPixel(proj.xMin);
    double x1 = proj.xToPixel(proj.xMax);
    double y0 = proj.yToPixel(proj.yMin);
    double y1 = proj.yToPixel(proj.yMax);
    for (Iterator iterator = xRanges.iterator(); iterator.hasNext();)
    {
      ColorRange r = (ColorRange) iterator.next();
      double start = proj.xToPixel(r.start);
      double end = proj.xToPixel(r.end);

      g.setPaint(r.color);
      Rectangle2D.Double card = new Rectangle2D.Double();
      // setFrameFromDiagonal orders the corners itself. Reversed start and end, or a y pixel axis
      // that grows downward, still give a valid rectangle.
      card.setFrameFromDiagonal(start, y0, end, y1);
      g.fill(card);
    }
    for (Iterator iterator = yRanges.iterator(); iterator.hasNext();)
    {
      ColorRange r = (ColorRange) iterator.next();
      double start = proj.yToPixel(r.start);
      double end = proj.yToPixel(r.end);

      g.setPaint(r.color);
      Rectangle2D.Double card = new Rectangle2D.Double();
      card.setFrameFromDiagonal(x0, start, x1, end);
      g.fill(card);
    }

    
  }
 
  public final Rectangle2D getBounds(AxisMapper map)
  {
    if (!boundsEnabled) return null;
    // A null result is returned when either list is empty.
    if (xRanges.isEmpty()) return null;
    if (yRanges.isEmpty()) return null;
    // The extent is taken from the first range's start and the last range's end. It is right only
    // when the lists are ordered by start and the last range ends furthest. For example, x ranges
    // [0, 2] and [2, 5] give x from 0 to 5.
    double[] min = new double[] { ((ColorRange) xRanges.get(0)).start,((ColorRange) yRanges.get(0)).start };
    double[] max = new double[] { ((ColorRange) xRanges.get(xRanges.size()-1)).end,((ColorRange) yRanges.get(yRanges.size()-1)).end };

    Rectangle2D.Double b = new Rectangle2D.Double();
    b.setFrameFromDiagonal(map.toPoint2D(min), map.toPoint2D(max));
    System.out.println("bounds: " + b);
    return b;
  }


  /**
   * Left empty, so a hit never selects this plot. isSelected always reports false.
   */
  public void hitTest(final PlotPanel canvas, final Point mouse, final double[] plotPoint,
      final Rectangle2D hit, final int dataIndex)
  {
  }

  public final boolean isSelected()
  {
    return false;
  }

  public void setSelected(boolean b)
  {
  }

  public boolean isVisible() 
  {
  return visible; 
  }
  
  public void setVisible(boolean visible)
  {
   this.visible = visible;
  }

  public void addOptions(FormPanel form, PlotPanel p)
  {
  }

  public Icon getIcon(int width, int height) 
  {
   return new RangeBandIcon(this, height, width);
  }
}
