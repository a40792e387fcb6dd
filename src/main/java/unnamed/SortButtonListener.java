/*
 * Builds the "Sort" drop-down on each click. Two items re-lay out every node, one as a star and
 * one at random, and a third repositions only the selected nodes. The popup opens just below the
 * button, and the menu actions reach the dialog through this listener's dialog field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class SortButtonListener implements ActionListener {

      final JButton b;
      final DependencyGraphDialog dialog;

      SortButtonListener(DependencyGraphDialog dialog, JButton b)
      {
         this.dialog = dialog;
         this.b = b;
      }

      @Override
      public void actionPerformed( ActionEvent e )
      {
         JPopupMenu m = new JPopupMenu();

         JMenuItem layoutStar = new JMenuItem("star");
         m.add( layoutStar );
         layoutStar.addActionListener(new StarLayoutAction(this));

         JMenuItem layoutRandom = new JMenuItem("random");
         m.add( layoutRandom );
         layoutRandom.addActionListener(new RandomLayoutAction(this));

         m.addSeparator();

         JMenuItem placeOptim = new JMenuItem("optim place selected");
         m.add(placeOptim);
         placeOptim.addActionListener(new OptimPlaceAction(this));

         m.show( b, 0, b.getHeight() );
      }
   }
