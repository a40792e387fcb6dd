package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetImageAction implements ActionListener
{
   public void actionPerformed(ActionEvent e)
   {
      // Delegates entirely to the view's reset; nothing else changes here.
      owner.reset();
   }

   ResetImageAction(ImageView v)
   {
      owner=v;
   }

   final ImageView owner;
}
