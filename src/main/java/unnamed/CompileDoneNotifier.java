/*
 * Runnable, queued on the event thread by CompileTask, that clears the compiler output pane and
 * sets its status line.
 */
package unnamed;

/** Prepare gui - the job was done */
class CompileDoneNotifier implements Runnable
{
   final CompileTask task;
   CompileDoneNotifier(final CompileTask task)
   {
      this.task = task;
   }

   public void run()
   {
      task.owner.outputTabs.compilerOutput.clearAll();
      task.owner.outputTabs.compilerOutput.statusLine.setStatus( "[ErrorMessage]" );
   }
}
