/*
 * Moves each selected node to the centroid of its graph neighbours, then refreshes the panel so
 * the new positions show.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptimPlaceAction implements ActionListener {

      final SortButtonListener owner;

      OptimPlaceAction(SortButtonListener owner)
      {
         this.owner = owner;
      }

      @Override
      public void actionPerformed( ActionEvent e1 )
      {
         owner.dialog.placeVisibleNodes();
         owner.dialog.graphPanel.refresh();
      }
   }
