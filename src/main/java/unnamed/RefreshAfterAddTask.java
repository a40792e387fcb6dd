/*
 * Runnable queued on the event thread after addSource, refreshing the graph panel once the current
 * event finishes.
 */
package unnamed;

class RefreshAfterAddTask implements Runnable {
      final DependencyGraphDialog dialog;

      RefreshAfterAddTask( DependencyGraphDialog dialog )
      {
         this.dialog = dialog;
      }

      @Override
      public void run()
      {
         dialog.graphPanel.refresh();
      }
   }
