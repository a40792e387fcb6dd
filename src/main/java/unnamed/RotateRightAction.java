/*
 * Rotates the view a quarter turn the other way by passing plus pi/2, or by one degree (pi/180
 * radians) when Shift is held.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RotateRightAction implements ActionListener
{
   public void actionPerformed(ActionEvent e)
   {
      if (SwingUtils.isShiftPressed(e))
         owner.rotate(1*Math.PI/180);
      else
         owner.rotate(Math.PI/2);
   }

   RotateRightAction(ImageView v)
   {
      owner=v;
   }

   final ImageView owner;
}
