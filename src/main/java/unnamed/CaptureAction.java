/*
 * Stores whatever ImageUtil.chooseImage returns directly in the view's image field, then calls
 * update so the view redraws.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CaptureAction implements ActionListener
{
   public void actionPerformed(ActionEvent e)
   {
      owner.image=ImageUtil.chooseImage();
      owner.update();
   }

   CaptureAction(ImageView v)
   {
      owner=v;
   }

   final ImageView owner;
}
