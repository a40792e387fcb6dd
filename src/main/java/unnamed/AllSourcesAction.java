/*
 * Adds every source the project tree collects to the graph and skips files already present;
 * holding Shift limits each addition to links with nodes already in the graph.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

class AllSourcesAction implements ActionListener {
      final AddButtonListener owner;

      AllSourcesAction( AddButtonListener owner )
      {
         this.owner = owner;
      }

      @Override
      public void actionPerformed( ActionEvent e1 )
      {
         List<SourceFile> list = AppContext.getProject().projectTree.collectNodes(false);
         for( SourceFile sourceFile : list )
         {
            // The check runs for each file rather than once up front, because each addSource call
            // can also add neighbours that come later in the list.
            if ( owner.dialog.nodes.containsKey( sourceFile.getQualifiedName() ) ) {
               continue;
            }

            owner.dialog.addSource(sourceFile, SwingUtils.isShiftPressed(e1) );
         }
      }
   }
