/*
 * Forwards the button press to the image view's refresh method and does nothing else.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction4 implements ActionListener
{
   public void actionPerformed(ActionEvent e)
   {
      owner.refresh();
   }

   RefreshAction4(ImageView v)
   {
      owner=v;
   }

   final ImageView owner;
}
