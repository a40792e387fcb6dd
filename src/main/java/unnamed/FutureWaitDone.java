/*
 * Event-thread callback that restarts project compilation, using the force flag of the waiting
 * thread.
 */
package unnamed;

class FutureWaitDone implements Runnable
{
   final FutureWaitThread waiter;

   FutureWaitDone(final FutureWaitThread waiter)
   {
      this.waiter = waiter;
   }

   public void run()
   {
      waiter.owner.compileProject(false, waiter.force);
   }
}
