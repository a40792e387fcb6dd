/*
 * Counterpart of the encode action: passes the input area's text through TextCodec.decode and
 * writes the untrimmed result to the output area.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConvertAltAction implements ActionListener
{
   public final void actionPerformed(ActionEvent e)
   {
      String s=owner.inputArea.getText();
      s=TextCodec.decode(s);
      owner.outputArea.setText(s);
   }


   ConvertAltAction(MainPanel owner)
   {
      this.owner=owner;
   }

   final MainPanel owner;
}
