/*
 * Asks for a text file and loads its text into the output area. The chooser uses the preference
 * key SLab_open, which the base64 file action also uses. A cancelled chooser does nothing, and a
 * read failure goes to the status label.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class OpenTextFileAction implements ActionListener
{
   public final void actionPerformed(ActionEvent e)
   {
      // The chooser call sits outside the try, so only reading errors are reported on the status
      // label.
      File f=new FileChooser(owner).setTitle("Choose a text file to open").setPreferenceKey("SLab_open", (File)null).chooseFile();
      if (f==null)
         return;
      try
      {
         String s=FileUtils.readFileText(f);
         owner.outputArea.setText(s);
      }
      catch (Exception ex)
      {
         owner.statusLabel.setText("Cannot read file: "+ex.getMessage());
         ex.printStackTrace();
      }
   }


   OpenTextFileAction(MainPanel owner)
   {
      this.owner=owner;
   }

   final MainPanel owner;
}
