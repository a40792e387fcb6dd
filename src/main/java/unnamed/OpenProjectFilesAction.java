package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

class OpenProjectFilesAction implements ActionListener 
{
   final ZoomDialog owner;
   OpenProjectFilesAction(final ZoomDialog owner) { this.owner=owner; }
   
   public void actionPerformed(ActionEvent e) 
   {
      // The project's sources, ignored ones included, are passed to the dialog along with a
      // null third argument.
      List files = owner.project.projectTree.collectNodes(true);
      new ProjectFilesDialog(files, owner.appContext, null);      
   }
}
