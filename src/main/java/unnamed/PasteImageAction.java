/*
 * Passes the image returned by ImageUtil.chooseImage to the view's setImage. A null result leaves
 * the current image in place, and exceptions are only printed.
 */
package unnamed;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasteImageAction implements ActionListener
{
   public void actionPerformed(ActionEvent e)
   {
      try
      {
         Image img=ImageUtil.chooseImage();
         if (img!=null)
            owner.setImage(img);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   PasteImageAction(ImageView v)
   {
      owner=v;
   }

   final ImageView owner;
}
