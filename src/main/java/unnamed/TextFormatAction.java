/*
 * Applies NameUtil.normalize to the input area's text and shows it untrimmed, unlike the action
 * that encodes first and trims.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextFormatAction implements ActionListener
{
   public final void actionPerformed(ActionEvent e)
   {
      String s=owner.inputArea.getText();
      s=NameUtil.normalize(s);
      owner.outputArea.setText(s);
   }


   TextFormatAction(MainPanel owner)
   {
      this.owner=owner;
   }

   final MainPanel owner;
}
