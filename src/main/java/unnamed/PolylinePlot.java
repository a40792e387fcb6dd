/*
 * Draws a series of data points, given as {x, y} double pairs, through an AxisMapper. It can draw
 * a connected line, a circle per point and per-point text labels. draw, getBounds and hitTest each
 * rebuild the pixel path from the current points, so points added later show on the next repaint.
 * addOptions builds an editing form whose listeners write the show flags, point size and label
 * font straight into this object's package fields, then repaint the canvas. The add methods return
 * this so calls can be chained.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public final class PolylinePlot implements Plottable
{
  private String name;
  /**
   * Each element is a double[] {x, y} in data coordinates. Every add method stores a new array, so
   * callers' arrays are never kept.
   */
  List /*double[]*/ points = new ArrayList/*double[]*/();
  /**
   * Parallel to points: label i is drawn at point i. draw looks up points by label index, so
   * labels must never outnumber points.
   */
  List labels = new ArrayList(); //the labels of the points
  
  boolean showLine = true, showPoints = false;
  double pointSize = 3;
  
  PaintStyle lineStyle  =PaintStyle.ofStroke(Color.blue, 1);
  PaintStyle selectedLineStyle  =PaintStyle.ofStroke(Color.orange, 3);

  PaintStyle pointStyle  =PaintStyle.ofStroke(Color.blue, 1).withFill(Color.white);
  PaintStyle labelBackground = PaintStyle.ofStroke(null, 1);
  
  boolean showLabels = true;
  Font labelFont = new Font("Dialog", Font.PLAIN, 12);
  /**
   * labelRotation defaults to -PI/2, a quarter turn. Rotation and align are passed to
   * TextPainter.drawText with each label.
   */
  double labelRotation = -Math.PI/2, labelAlign = 0;
  
  /**
   * Offset pair {dx, dy} handed to TextPainter.drawText with every label.
   */
  double[] labelOffset = new double[] { 0, -11 };

   
 public void addOptions(final FormPanel form, final PlotPanel canvas)
 {
   form.getFormLayout().addTitledSection("Line style");
   form.addComponentOnNewRow(new StylePanel(getLineStyle(), canvas, true));
   
   form.getFormLayout().addTitledSection("Point style");
   final JCheckBox b = new JCheckBox("draw points", showPoints);
   final StylePanel panel = new StylePanel(getPointStyle(), canvas, true);
   // The point style panel is enabled only while "draw points" is ticked.
   SwingUtils.enableWhenSelected(b, new JComponent[] { panel });
   form.addComponent(b);
   form.addLabel("");
    
   b.addActionListener(new  PointsToggleListener(this,  b, canvas));

   form.addComponentOnNewRow(panel);
    
  
   form.addLabel("PointSize");
   // The spinner starts at the current pointSize and runs from 0 to 500 in steps of 0.5.
   final SpinnerNumberModel model = new SpinnerNumberModel(pointSize, 0, 500, 0.5);
   JSpinner spinner = new JSpinner(model);

   form.addComponent(spinner,  false);
   
   spinner.addChangeListener(new PointSizeListener(this,  model, canvas));
   SwingUtils.enableWhenSelected(b, new JComponent[] { spinner });
   
   form.getFormLayout().addTitledSection("Text style");
   final JCheckBox t = new JCheckBox("draw Labels", showLabels);
   t.addActionListener(new  LabelsToggleListener(this, t, canvas));
 

   form.addComponent(t);
   form.addLabel("");

   
   final JButton btn = new JButton("Label Font");
   btn.setFont(labelFont);
   form.addLabel("Font");
   form.addComponent(btn, false);
   
   btn.addActionListener(new  LabelFontListener(this, canvas,  btn));

   form.addLabel("Rotation");
   form.addLabel("...");

   form.addLabel("Align");
   form.addLabel("...");
   form.addLabel("Offset");
   
   form.addLabel("...");
   
  
 }
 
  public SnapTarget snapTarget = SnapTarget.None;

 

 public Icon getIcon(int w, int h)
 {
  return new PolylineIcon(this, h, w);
 }
 
  boolean selected = false;
  boolean visible = true;
 

  public final  void draw(Graphics2D g, PlotPanel canvas, AxisMapper proj)
  {
    if (showLine)
    {
      GeneralPath path = buildPath(proj);
      PaintStyle style = lineStyle;
      // When selected, selectedLineStyle replaces the normal style for the line and also for the
      // point circles below.
      if (selected) style = selectedLineStyle;
      PaintStyle.paint(g, style, canvas, path);
    }
    
    if (showPoints)
    {
      List pts = projectPoints(proj);
      PaintStyle style = pointStyle;
      if (selected) style = selectedLineStyle;

      PaintStyle.paint(g, style, canvas, pts);
      
    }
    if (!labels.isEmpty() && showLabels)
    {
      //draw fill
      if (labelBackground!=null)
        PaintStyle.paint(g, labelBackground, canvas);
        
      for (int i = 0; i< labels.size(); i++)
      {
        String s = (String) labels.get(i);
        // Null or empty labels are skipped. Since addLabeledPoint pads with "", unlabelled points
        // draw no text.
        if (s==null || s.isEmpty()) continue;
        // Each label is anchored at its point's pixel position.
        TextPainter.drawText(g, s, proj.toPixel((double[]) points.get(i)), labelRotation, labelOffset, labelFont, labelAlign);
      }
      
    }
  }

 
  public final Rectangle2D getBounds(AxisMapper proj)
  {
    // The bounds cover only the path through the point centres. Circle radii and labels may reach
    // past them. With no points the path is empty.
    GeneralPath path = buildPath(proj);
    return path.getBounds2D();
  }
  
  
  @Override
  public void hitTest(PlotPanel canvas, Point mouse, double mouseDown[], Rectangle2D selectionBounds, int dataIndex)
  {
    GeneralPath path = buildPath(canvas.axes);
    // Stroking the path 1 pixel wide gives an outline that a selection rectangle can intersect.
    // Every call overwrites selected: touching sets it true, missing sets it false. mouse,
    // mouseDown and dataIndex are not used.
    Shape hit = new BasicStroke(1f).createStrokedShape(path);
    selected = hit.intersects(selectionBounds);
  }

  
  @Override
  public final boolean isSelected()
  {
    return selected;
  }
  
  @Override
  public void setSelected(boolean b)
  {
    selected = b;
  }
  
  @Override
  public boolean isVisible() {
    return visible;
  }
  
  @Override
  public void setVisible(boolean visible) {
   this.visible = visible;
  }
  


 
  GeneralPath buildPath(AxisMapper mapper)
  {
    return toPath(points, mapper);
  }
  
  List projectPoints(AxisMapper map)
  {
    List lst = new ArrayList();
    for (Iterator iterator = points.iterator(); iterator.hasNext();) {
      double[] p = (double[])  iterator.next();
      double[] pi = map.toPixel(p[0], p[1]);
      // pointSize is passed in pixels at the projected position, so circle size does not change
      // with zoom.
      Shape circle = ShapeFactory.fullCircle(pi[0], pi[1],pointSize);
      lst.add(circle);
    }
    return lst;
  }
  
  
 
  
  public PolylinePlot(String name)
  {
    super();
    this.name = name;
  }
  
  public PolylinePlot addPoints(List xpts, List ypts)
  {
    // Passing null labels means no labels are added.
    return addPointsWithLabels(xpts, ypts, null);
  }

  public PolylinePlot addPointsWithLabels(List xpts, List ypts, List labels0)
  {
    // The loop runs to xpts.size(), so ypts must be at least as long. Labels are appended, not
    // placed at the point's index, so they line up only if labels and points had equal length
    // before the call. A short labels0 leaves the later points unlabelled.
    for (int i = 0; i < xpts.size(); i++)
    {
      // Elements of xpts and ypts must be Numbers.
      points.add(new double[] { ((Number) xpts.get(i)).doubleValue(), ((Number) ypts.get(i)).doubleValue() });
      if (labels0!=null && i<labels0.size()) this.labels.add(labels0.get(i));
    }
    return this;
  }

  public PolylinePlot addPoint(double x, double y)
  {
    points.add(new double[] { x, y });
    return this;
  }
  
  public PolylinePlot addYValues(List ypts)
  {
    for (int i = 0; i < ypts.size(); i++)
      points.add(new double[] { i+1, ((Double) ypts.get(i)).doubleValue() });
    return this;
  }

  public PolylinePlot addPointPairs(List xypairs)
  {
    for (Iterator iterator = xypairs.iterator(); iterator.hasNext();)
    {
      double[] p = (double[]) iterator.next();
      // Only the first two values of each pair are copied.
      points.add(new double[] { p[0], p[1] });
    }
    return this;
  }


  public void clearPoints()
  {
    points.clear();
  }
 

  public PolylinePlot addLabeledPoint(double x, double y, String text)
  {
    points.add(new double[] { x, y });
    int index = points.size()-1;
    // Example: with two earlier unlabelled points, the new index is 2. labels is padded to ["",
    // "", ""] and then slot 2 is set to text.
    if (index < labels.size()) labels.set(index, text);
    else {
      while (labels.size()<=index) labels.add("");
      labels.set(index, text);
    }
    return this;
  }
  
  public PolylinePlot setLineStyle(Color c, double w)
  {
    this.lineStyle.withStroke(c,  w);
    return this;
  }



  public final PaintStyle getLineStyle()
  {
    return lineStyle;
  }
  
  
  public final PaintStyle getPointStyle()
  {
    return pointStyle;
  }
  
  
  public final String getName()
  {
    return name;
  }
  
  
  public void setName(String name)
  {
    this.name = name;
  }

  public int getPointCount()
  {
    return points.size();
  }
  
  
  /**
   * Accepts a flat double[] {x0, y0, x1, y1, ...} or a List of double[] {x, y}. The first point
   * starts the path with moveTo and the rest join with lineTo. Any other type prints a message and
   * returns an empty path. A null argument throws at getClass.
   */
  public static GeneralPath toPath(Object plotData, AxisMapper proj)
  {
    GeneralPath path = new GeneralPath();
    if (plotData instanceof double[])
    {
      double[] data = (double[]) plotData;
      // A flat array must have even length, or data[i + 1] goes out of bounds. Example: {0, 0, 2,
      // 4} gives moveTo at the pixel for (0, 0), then lineTo at the pixel for (2, 4).
      for (int i = 0; i < data.length; i += 2)
      {
        double[] pi = proj.toPixel(data[i], data[i + 1]);
        if (i==0) path.moveTo(pi[0], pi[1]);
        else path.lineTo(pi[0], pi[1]);
      }
    }
    else if (plotData instanceof List)
    {
      List data = (List) plotData;
      int i = 0;
      for (Iterator iterator = data.iterator(); iterator.hasNext();i++)
      {
        double[] p = (double[]) iterator.next();
        double[] pi = proj.toPixel(p);
        if (i==0) path.moveTo(pi[0], pi[1]);
        else path.lineTo(pi[0], pi[1]);
      }
    }
    else System.out.println("UNKNOWN Listplot data: " + plotData.getClass());
    return path;
  }

 
}
