/*
 * Creates a new ChildWindow with the argument false and only prints a stack trace if construction
 * fails.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenWindowAction implements ActionListener
{
   public void actionPerformed(ActionEvent e)
   {
      try
      {
         new ChildWindow(false);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   OpenWindowAction(ImageView v)
   {
      owner=v;
   }

   final ImageView owner;
}
