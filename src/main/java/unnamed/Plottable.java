package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

/**
 * Something drawable on a PlotPanel, with its own selection, visibility, legend icon and option
 * controls.
 */
public interface Plottable
{
  /**
   * draws the plot onto the canvas
   */
  public void draw(Graphics2D g, PlotPanel canvas, AxisMapper map);

  /**
   * the screen bounding box of the plot.
   * 
   * @return the bounds in pixel coordinates
   */
  public Rectangle2D getBounds(AxisMapper map);
  
  /**
   * Implementations may set their own selected state from the hit rectangle. RangeBandPlot ignores
   * hit tests.
   */
  public void hitTest(PlotPanel canvas, Point mouse, double data[], Rectangle2D hit, int dataIndex);
  public void setSelected(boolean b);
  public boolean isSelected();
  
  public String getName();
  public void setName(String name);
  
  public boolean isVisible();
  public void setVisible(boolean visible);
  
  public Icon getIcon(int width, int height);

  public void addOptions(FormPanel form, PlotPanel canvas);
}
