/*
 * Arranges all nodes in rings by link count with the most-linked at the centre, then refreshes the
 * graph panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StarLayoutAction implements ActionListener {

      final SortButtonListener owner;

      StarLayoutAction(SortButtonListener owner)
      {
         this.owner = owner;
      }

      @Override
      public void actionPerformed( ActionEvent e1 )
      {
         owner.dialog.starLayout();
         owner.dialog.graphPanel.refresh();
      }
   }
