/*
 * Button action that lets the user pick the plot's label font. The chosen font is stored on the
 * plot, previews on the button, and the canvas is repainted.
 */
package unnamed;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class LabelFontListener implements ActionListener
{
  final PlotPanel canvas;
  final JButton btn;
  final PolylinePlot plot;

  LabelFontListener(final PolylinePlot plot2, final PlotPanel canvas2, final JButton btn2)
  {
    super();
    this.plot = plot2;
    this.canvas = canvas2;
    this.btn = btn2;
  }

  public void actionPerformed(ActionEvent e)
  {
     //show font panel
     Font f1 = FontChooser2.choose(plot.labelFont, "Label font", canvas);
     // A null result leaves the font, the button and the canvas as they were.
     if (f1!=null)
     {
       plot.labelFont = f1;
       btn.setFont(plot.labelFont);
       canvas.repaint();
     }
  }
}
