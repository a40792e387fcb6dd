/*
 * Splits the input on newlines, reports the count, clears the output area and feeds each trimmed
 * line to the processor in order.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrimLinesAction implements ActionListener
{
   public final void actionPerformed(ActionEvent e)
   {
      String s=owner.inputArea.getText();
      // split drops trailing empty strings, so trailing blank lines are not counted, while an
      // empty input still yields one empty line.
      String[] ss=s.split("\n");
      owner.statusLabel.setText(""+ss.length+" trimmed lines");
      owner.outputArea.setText("");
      for (int i=0; i<ss.length; i++)
         owner.processor.addLine(ss[i].trim());
   }


   TrimLinesAction(MainPanel owner)
   {
      this.owner=owner;
   }

   final MainPanel owner;
}
