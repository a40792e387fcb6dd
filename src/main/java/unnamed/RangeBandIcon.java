/*
 * Legend icon for a RangeBandPlot. It splits the icon into equal stripes, one per range, each
 * filled with that range's colour.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

class RangeBandIcon implements Icon
{
  final int height;
  final int width;
  final RangeBandPlot plot;

  RangeBandIcon(final RangeBandPlot plot2, final int height2, final int width2)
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

  public final void paintIcon(Component c, Graphics g, int x, int y)
  {
   Graphics2D g2 = (Graphics2D) g;

   // x ranges become vertical stripes from left to right. For example, width 20 with 3 ranges
   // gives stripes 6.67 pixels wide at offsets 0, 6.67 and 13.33.
   if (!plot.xRanges.isEmpty())
   {
     // Floating-point division, so the stripes together span the full icon width.
     double dx = (double) width/plot.xRanges.size();
     for (int i = 0; i<plot.xRanges.size(); i++)
     {
       g2.setPaint(((ColorRange) plot.xRanges.get(i)).color);
       g2.fill( ShapeFactory.rectangle(x + i*dx, y, dx, height));
     }
   }
   
   // y ranges are painted afterwards as horizontal stripes from top to bottom, so they cover any x
   // stripes. Here dx is a share of the height.
   if (!plot.yRanges.isEmpty())
   {
     double dx = (double) height/plot.yRanges.size();
     for (int i = 0; i<plot.yRanges.size(); i++)
     {
       g2.setPaint(((ColorRange) plot.yRanges.get(i)).color);
       g2.fill( ShapeFactory.rectangle(x, y + i*dx, width, dx));
     }
   }
  }
}
