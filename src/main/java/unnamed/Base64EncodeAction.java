/*
 * Encodes the input area's text as UTF-8 bytes into base64 and shows the trimmed result in the
 * output area; a failure goes to the status label and the printed stack trace.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Base64EncodeAction implements ActionListener
{
   public final void actionPerformed(ActionEvent e)
   {
      try
      {
         String s=Base64Codec.encode(owner.inputArea.getText().getBytes("UTF-8"));
         owner.outputArea.setText(s.trim());
      }
      catch (Exception ex)
      {
         owner.statusLabel.setText("Cannot convert to base64: "+ex.getMessage());
         ex.printStackTrace();
      }
   }


   Base64EncodeAction(MainPanel owner)
   {
      this.owner=owner;
   }

   final MainPanel owner;
}
