/*
 * Runnable that refreshes the project through the context of the action that created it.
 */
package unnamed;

class AsyncTask implements Runnable{
   final RunAsyncAction action;
   AsyncTask(final RunAsyncAction action)
   {
      this.action = action;
   }
   public void run(){
      action.owner.appContext.refreshProject();
   }
}
