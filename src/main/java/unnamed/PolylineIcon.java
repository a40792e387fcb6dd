package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.JComponent;

class PolylineIcon implements Icon
{
  final int height;
  final int width;
  final PolylinePlot plot;

  PolylineIcon(final PolylinePlot plot2, final int height2, final int width2)
  {
    super();
    this.plot = plot2;
    this.height = height2;
    this.width = width2;
  }

  public final int getIconHeight()
  {
    return height;
  }

  public final int getIconWidth()
  {
    return width;
  }

  /**
   * Shapes are placed at x and y. Labels are not drawn. c must be a JComponent or the cast
   * throws.
   */
  public final void paintIcon(Component c, Graphics g0, int x, int y)
  {
   Graphics2D g = (Graphics2D) g0;
   
   if (plot.showLine) PaintStyle.paint(g, plot.lineStyle, (JComponent) c, ShapeFactory.horizontalLine(x, y + height/2, x + width));
   if (plot.showPoints)
     PaintStyle.paint(g, plot.pointStyle, (JComponent) c, ShapeFactory.fullCircle(x + width*0.5, y + height*0.5, plot.pointSize));

  }
}
