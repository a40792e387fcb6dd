/*
 * Builds the dialog's "Add" drop-down each time the button is pressed: a fresh popup offers three
 * ways to add sources and one way to remove selected nodes. Each menu action gets this listener as
 * its owner and reaches the dialog through the dialog field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class AddButtonListener implements ActionListener {
      /**
       * The button the popup is anchored to.
       */
      final JButton b;
      final DependencyGraphDialog dialog;

      AddButtonListener( DependencyGraphDialog dialog, JButton b )
      {
         this.dialog = dialog;
         this.b = b;
      }

      @Override
      public void actionPerformed( ActionEvent e )
      {
         JPopupMenu m = new JPopupMenu();

         JMenuItem addSelected = new JMenuItem("dependencies of selected source");
         m.add( addSelected );
         addSelected.addActionListener( new DependenciesOfSourceAction( this ) );

         JMenuItem addEdited = new JMenuItem("edited source");
         addEdited.setToolTipText("Add the actual edited source to the graph. Press Shift to avoid creating new elements and ONLY see deps to existing ones.");
         m.add( addEdited );
         addEdited.addActionListener( new EditedSourceAction( this ) );

         JMenuItem addAll = new JMenuItem("All");
         addAll.setToolTipText("Add dependencies of all sources ! (HUGE GRAPH), press shift to only add deps to existing");
         m.add( addAll );
         addAll.addActionListener( new AllSourcesAction( this ) );

         m.addSeparator();

         JMenuItem removeSelected = new JMenuItem("Remove selected");
         m.add( removeSelected );
         removeSelected.addActionListener( new RemoveSelectedAction( this ) );

         // An x of 0 and a y equal to the button height put the popup's top-left corner at the
         // button's bottom-left edge, so the menu opens just below it.
         m.show( b, 0, b.getHeight() );
      }
   }
