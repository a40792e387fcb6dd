/*
 * Drops the first character of every line of the input text and writes the result to the output
 * area. Empty lines are too short to lose a character and are kept as they are.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.StringReader;

class RemoveColumnAction implements ActionListener
{
   public final void actionPerformed(ActionEvent e)
   {
      String text=owner.inputArea.getText();
      StringBuilder result=new StringBuilder();
      // Fixed at 1, so exactly one leading character is removed from each line.
      int columnToRemove=1;
      try
      {
         BufferedReader rd=new BufferedReader(new StringReader(text));
         String s=null;
         while ((s=rd.readLine())!=null)
         {
            if (s.length()<columnToRemove)
            {
               result.append(s+"\n");
               continue;
            }
            result.append(s.substring(columnToRemove)+"\n");
         }
         // readLine drops line endings and each line gets "\n" back, so the last one is removed
         // when the input has no final newline; e.g. "ab\ncd" gives "b\nd\n" and then "b\nd".
         if (!text.endsWith("\n") && result.length()>0)
            result.setLength(result.length()-1);
         owner.outputArea.setText(""+result);
      }
      catch (Exception ex)
      {
         owner.statusLabel.setText("Cannot remove column: "+ex.getMessage());
         ex.printStackTrace();
      }
   }


   RemoveColumnAction(MainPanel owner)
   {
      this.owner=owner;
   }

   final MainPanel owner;
}
