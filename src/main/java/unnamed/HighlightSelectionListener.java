/*
 * Action listener that moves the source-tree selection from a selected SourceFile to its parent
 * source. It reads the current selection from the owner's tree and returns with nothing changed
 * when no node is selected or the selected node is not a SourceFile.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HighlightSelectionListener implements ActionListener {
         final ZoomDialog owner;

         HighlightSelectionListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            SourceNode p = owner.sourceTree.getSelectedNode();
            if(p == null) {
               return;
            }
            if(!(p instanceof SourceFile)) {
               return;
            } else {
               // Selects the file's parent package in the tree, not the file itself.
               owner.sourceTree.selectSource(((SourceFile)p).getParentSource(), true);
               return;
            }
         }
      }
