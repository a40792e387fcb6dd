/*
 * Spinner listener that writes each new spinner value into the plot's point size in pixels and
 * repaints the canvas.
 */
package unnamed;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PointSizeListener implements ChangeListener
{
  final SpinnerNumberModel model;
  final PlotPanel canvas;
  final PolylinePlot plot;

  PointSizeListener(PolylinePlot plot2,  SpinnerNumberModel model2,  PlotPanel canvas2)
  {
    this.plot = plot2;
    this.model = model2;
    this.canvas = canvas2;
  }
  
  
  public final void stateChanged(ChangeEvent e)
  {
    // The model's value is a Number. Parsing its string form gives a double whatever Number
    // subclass the model holds.
    double value = Double.parseDouble("" +model.getValue());
    plot.pointSize = value;
    canvas.repaint(); 
  }
  
}
