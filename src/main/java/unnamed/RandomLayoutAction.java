/*
 * Scatters every node at random over a 600 by 400 area, then refreshes the panel; selection and
 * links stay unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RandomLayoutAction implements ActionListener {

      final SortButtonListener owner;

      RandomLayoutAction(SortButtonListener owner)
      {
         this.owner = owner;
      }

      @Override
      public void actionPerformed( ActionEvent e1 )
      {
         owner.dialog.randomizePositions();
         owner.dialog.graphPanel.refresh();
      }
   }
