/*
 * Tab header cross button handler that only removes the histogram panel from its tab pane; unlike
 * CloseHistoListener it leaves the models unreset.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTabbedPane;

class TabCloseListener implements ActionListener
{
   final JTabbedPane tabs;
   final HistogramPanel panel;
   
   TabCloseListener(HistogramPanel p, JTabbedPane tabs)
   {
      this.panel = p;
      this.tabs = tabs;
   }
   
   @Override
   public void actionPerformed(ActionEvent e)
   {
         tabs.remove(panel);
   }
}
