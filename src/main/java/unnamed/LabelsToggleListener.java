/*
 * Checkbox action that copies the checkbox state into the plot's showLabels flag and repaints, so
 * labels appear or vanish at once.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class LabelsToggleListener implements ActionListener
{
  final JCheckBox t;
  final PlotPanel canvas;
  final PolylinePlot plot;

  LabelsToggleListener(PolylinePlot plot2, JCheckBox t2, PlotPanel canvas2)
  {
    this.plot = plot2;
     this.t = t2;
     this.canvas = canvas2;
  }

  public void actionPerformed(ActionEvent e)
  {
     plot.showLabels = t.isSelected();
     canvas.repaint();
  }
}
