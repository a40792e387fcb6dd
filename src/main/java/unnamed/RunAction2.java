/*
 * Passes the processor's current source to the owner's runner, with no checks or error handling of
 * its own.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunAction2 implements ActionListener
{
   public void actionPerformed(ActionEvent e)
   {
      owner.runner.run(owner.processor.getSource());
   }

   RunAction2(MainPanel owner)
   {
      this.owner=owner;
   }

   final MainPanel owner;
}
