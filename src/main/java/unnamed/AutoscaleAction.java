/*
 * Handles the "autoscale" button by asking the graph panel to refresh, without changing node
 * positions or which nodes are present.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoscaleAction implements ActionListener {
      final DependencyGraphDialog dialog;

      AutoscaleAction( DependencyGraphDialog dialog )
      {
         this.dialog = dialog;
      }

      @Override
      public void actionPerformed( ActionEvent e )
      {
         dialog.graphPanel.refresh();
      }
   }
