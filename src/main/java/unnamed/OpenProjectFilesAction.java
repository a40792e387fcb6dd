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
      // The project panel's file list, fetched with true, is passed to the dialog along with a
      // null third argument.
      List<File> files = owner.appContext.getProjectPanel().getFileList().getFiles(true);
      new ProjectFilesDialog(files, owner.appContext, null);      
   }
}
