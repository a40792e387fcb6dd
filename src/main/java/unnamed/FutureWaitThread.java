/*
 * Thread that waits for the context's pending future, then queues FutureWaitDone on the event
 * thread to recompile.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.concurrent.Future;

/** Wait for the pending future and then restart compilation */
class FutureWaitThread extends Thread
{
   final AppContext owner;
   final boolean force;
   
   FutureWaitThread(final AppContext owner, final boolean forceRecompile)
   {
      this.owner = owner;
      force = forceRecompile;
   }
   
   public void run()
   {
      final Future future = owner.getPendingFuture();
      try{
         // A failed or cancelled future throws here, so no recompilation is queued.
         future.get();
         EventQueue.invokeLater( new FutureWaitDone(this) ); //schedule recompilation
      } catch(Exception e) { e.printStackTrace(); }
   }
}
