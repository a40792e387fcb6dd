/*
 * Encodes the input text with TextCodec, then normalizes the encoded text with NameUtil, and shows
 * the trimmed result.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FormatTrimAction implements ActionListener
{
   public final void actionPerformed(ActionEvent e)
   {
      String s=owner.inputArea.getText();
      s=TextCodec.encode(s);
      s=NameUtil.normalize(s);
      owner.outputArea.setText(s.trim());
   }


   FormatTrimAction(MainPanel owner)
   {
      this.owner=owner;
   }

   final MainPanel owner;
}
