/*
 * Listener that flushes Clipboard2 only while the flush checkbox of the owner's context is
 * selected; otherwise it does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConditionalFlushAction implements ActionListener 
{
   final ZoomDialog owner;
   ConditionalFlushAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      if( owner.appContext.flushBox.isSelected() ) 
         Clipboard2.flush();
   }
}
