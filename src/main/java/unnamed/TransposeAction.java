/*
 * Sends the input text through the static MainPanel.transpose and shows the result. When that
 * throws, the message goes to the status label and the output area keeps its old text.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TransposeAction implements ActionListener
{
   public final void actionPerformed(ActionEvent e)
   {
      String s=owner.inputArea.getText();
      try
      {
         s=MainPanel.transpose(s);
         owner.outputArea.setText(s);
      }
      catch (Exception ex)
      {
         owner.statusLabel.setText("Cannot transpose: "+ex.getMessage());
         ex.printStackTrace();
      }
   }


   TransposeAction(MainPanel owner)
   {
      this.owner=owner;
   }

   final MainPanel owner;
}
