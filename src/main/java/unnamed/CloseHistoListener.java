/*
 * Close button handler for a histogram panel: removes the panel from its tab pane and resets both
 * the row mapper and the histogram model.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTabbedPane;

class CloseHistoListener implements ActionListener
{
   final JMapTableModel histogram;
   final HistogramPanel panel;
   
   CloseHistoListener(HistogramPanel p, JMapTableModel m)
   {
      this.panel = p;
      this.histogram = m;
   }
   
   @Override
   public void actionPerformed(ActionEvent e)
   {
         // Outside a tab pane the removal is skipped, but both resets still run.
         if (panel.getParent() instanceof JTabbedPane)
            ((JTabbedPane)panel.getParent()).remove(panel);
         panel.tableModel.reset();
         histogram.resetState();
   }

}
