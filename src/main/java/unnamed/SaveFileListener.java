package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class SaveFileListener implements ActionListener {
         final ZoomDialog owner;

         SaveFileListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            File file = AppContext.getProject().getSourceDir();
            SourceNode p = owner.sourceTree.getSelectedNode();
            // Only a SourceFile selection supplies a file; any other selection, or none, passes
            // null. The source directory is passed twice.
            File file1 = p instanceof SourceFile ? ((SourceFile)p).getFile() : null;
            new ResourcesDialog(AppContext.getFrame(), file, file, file1);
         }
      }
