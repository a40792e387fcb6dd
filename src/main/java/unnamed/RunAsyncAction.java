/*
 * Listener that wraps itself in an AsyncTask and passes it to runInBackground; the task then
 * refreshes the project through the owner's context.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunAsyncAction implements ActionListener 
{
   final ZoomDialog owner;
   RunAsyncAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      Runnable runnable = new AsyncTask(this);
      owner.appContext.runInBackground(runnable);   //asynch refresh
   }
}
