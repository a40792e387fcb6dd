/*
 * Rotates the view a quarter turn counterclockwise by passing minus pi/2, or by minus one degree
 * (pi/180 radians) when Shift is held.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RotateLeftAction implements ActionListener
{
   public void actionPerformed(ActionEvent e)
   {
      if (SwingUtils.isShiftPressed(e))
         owner.rotate(-1*Math.PI/180);
      else
         owner.rotate(-1*Math.PI/2);
   }

   RotateLeftAction(ImageView v)
   {
      owner=v;
   }

   final ImageView owner;
}
