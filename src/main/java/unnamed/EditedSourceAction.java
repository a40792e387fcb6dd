/*
 * Adds the source currently selected in the application's sources panel, with Shift as the flag
 * that limits links to nodes already in the graph.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditedSourceAction implements ActionListener {
      final AddButtonListener owner;

      EditedSourceAction( AddButtonListener owner )
      {
         this.owner = owner;
      }

      @Override
      public void actionPerformed( ActionEvent e1 )
      {
         owner.dialog.addSelectedSource( SwingUtils.isShiftPressed(e1));
      }
   }
