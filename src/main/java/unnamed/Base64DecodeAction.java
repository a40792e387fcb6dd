/*
 * Decodes the base64 text in the owner's input area as UTF-8 and shows the trimmed result in the
 * output area, reporting any failure on the status label.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Base64DecodeAction implements ActionListener
{
   public final void actionPerformed(ActionEvent e)
   {
      try
      {
         // Line breaks are stripped first so base64 wrapped over several lines decodes as one
         // continuous run.
         String s=owner.inputArea.getText().replace("\r\n", "").replace("\n", "");
         s=new String(Base64Codec.decode(s), "UTF-8");
         owner.outputArea.setText(s.trim());
      }
      catch (Exception ex)
      {
         owner.statusLabel.setText("Cannot convert from base64: "+ex.getMessage());
         ex.printStackTrace();
      }
   }


   Base64DecodeAction(MainPanel owner)
   {
      this.owner=owner;
   }

   final MainPanel owner;
}
