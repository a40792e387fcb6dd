/*
 * Runnable queued on the event thread after expandSelected, refreshing the graph panel once the
 * current event finishes.
 */
package unnamed;

class RefreshAfterExpandTask implements Runnable {
      final DependencyGraphDialog dialog;

      RefreshAfterExpandTask( DependencyGraphDialog dialog )
      {
         this.dialog = dialog;
      }

      @Override
      public void run()
      {
         dialog.graphPanel.refresh();
      }
   }
