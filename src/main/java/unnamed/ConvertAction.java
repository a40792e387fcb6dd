/*
 * Runs the input area's text through TextCodec.encode and puts the result, untrimmed, in the
 * output area; nothing is caught here.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConvertAction implements ActionListener
{
   public final void actionPerformed(ActionEvent e)
   {
      String s=owner.inputArea.getText();
      s=TextCodec.encode(s);
      owner.outputArea.setText(s);
   }


   ConvertAction(MainPanel owner)
   {
      this.owner=owner;
   }

   final MainPanel owner;
}
