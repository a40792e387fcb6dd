/*
 * Starts a RemoteRunner for the method with its class, name and static flag, plus the parameters
 * read from the method node at run time.
 */
package unnamed;

class RunMethodTask implements Runnable {
   final RunMethodAction action;
   
   RunMethodTask(final RunMethodAction action) {
      this.action = action;
   }
   
   public void run() {
      new RemoteRunner("M", action.isStatic, action.className, action.methodName, action.method.getParameters());
   }
}
