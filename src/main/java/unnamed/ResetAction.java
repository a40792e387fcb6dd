/*
 * Rebuilds the graph from the root alone, discarding every node and panel item added since.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetAction implements ActionListener {
      final DependencyGraphDialog dialog;

      ResetAction( DependencyGraphDialog dialog )
      {
         this.dialog = dialog;
      }

      @Override
      public void actionPerformed( ActionEvent e )
      {
         // also reset scale value
         dialog.layoutScale = 1;

         // Clearing the map first lets addSource treat the root as new, so it is recreated and
         // placed as the root at x 40.
         dialog.nodes.clear();

         dialog.graphPanel.clear();

         dialog.addSource( dialog.root, false );

         // From here on, expansions place new neighbours at twice the radius.
         dialog.layoutScale = 2;

         dialog.graphPanel.repaint();
      }
   }
