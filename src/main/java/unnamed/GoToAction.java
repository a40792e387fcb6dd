/*
 * Acts on the first selected node in the map's iteration order, which a HashMap leaves
 * unspecified. With Shift it opens a new dependency dialog rooted at that node; otherwise the
 * application opens its source. With nothing selected it only repaints.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GoToAction implements ActionListener {

      final DependencyGraphDialog dialog;

      GoToAction( DependencyGraphDialog dialog )
      {
         this.dialog = dialog;
      }

      @Override
      public void actionPerformed( ActionEvent e )
      {
         // goTo first selected node
         for( DiagramNode diagramNode : dialog.nodes.values() )
         {
            if ( diagramNode.selected )
            {
               if ( SwingUtils.isShiftPressed( e ) ) {
                  new DependencyGraphDialog(diagramNode.item);
               } else {
                  AppContext.getInstance().openSource( diagramNode.item, true );
               }
               return;
            }
         }

         dialog.graphPanel.repaint();
      }
   }
