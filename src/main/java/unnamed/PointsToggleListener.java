/*
 * Checkbox action that copies the checkbox state into the plot's showPoints flag and repaints, so
 * point circles appear or vanish at once.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class PointsToggleListener implements ActionListener
{
  final JCheckBox b;
  final PolylinePlot plot;
  final PlotPanel canvas;

  PointsToggleListener(PolylinePlot plot2,  JCheckBox b,  PlotPanel canvas2)
  {
    this.plot = plot2;
    this.b  = b;
    this.canvas = canvas2;
  }

  
  public void actionPerformed(ActionEvent e)
  {
    plot.showPoints = b.isSelected();
    canvas.repaint();
  }
}
