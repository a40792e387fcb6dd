/*
 * Lets the user pick a file, encodes its bytes as base64 and shows the result in the output area.
 * For files over 100000 bytes it first asks whether to write the result to a save file instead,
 * with the source path plus ".b64" as the default name. Cancelling either chooser, or the dialog,
 * ends the action with no output.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

class Base64FileAction implements ActionListener
{
   public final void actionPerformed(ActionEvent e)
   {
      try
      {
         File f=new FileChooser(owner).setTitle("Choose a file to open").setPreferenceKey("SLab_open", (File)null).chooseFile();
         if (f==null)
            return;

         // A file of exactly 100000 bytes still counts as small; a NO answer falls through to the
         // output area path below.
         if (f.length()>100000)
         {
            int opt=JOptionPane.showConfirmDialog(owner,
               "This is a big file.\nDo you want to write the results in a file ?",
               "To File ?",
               JOptionPane.YES_NO_CANCEL_OPTION);
            // Closing the dialog returns neither CANCEL_OPTION nor YES_OPTION, so it behaves like
            // NO and fills the output area.
            if (opt==JOptionPane.CANCEL_OPTION)
               return;
            else if (opt==JOptionPane.YES_OPTION)
            {
               File sf=new FileChooser(owner).setTitle("Choose a file to save to").setPreferenceKey("SLab_save", new File(f.getPath()+".b64")).chooseSaveFile();
               if (sf==null)
                  return;
               String s=Base64Codec.encode(FileUtils.readFileBytes(f));
               FileUtils.writeStringToFile(s, sf);
               return;
            }
         }
         String s=Base64Codec.encode(FileUtils.readFileBytes(f));
         owner.outputArea.setText(s.trim());
      }
      catch (Exception ex)
      {
         owner.statusLabel.setText("Cannot convert to base64: "+ex.getMessage());
         ex.printStackTrace();
      }
   }


   Base64FileAction(MainPanel owner)
   {
      this.owner=owner;
   }

   final MainPanel owner;
}
