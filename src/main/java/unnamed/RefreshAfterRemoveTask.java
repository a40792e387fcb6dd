/*
 * Runnable queued on the event thread after removeSelected, refreshing the graph panel once the
 * current event finishes.
 */
package unnamed;

class RefreshAfterRemoveTask implements Runnable {
      final DependencyGraphDialog dialog;

      RefreshAfterRemoveTask( DependencyGraphDialog dialog )
      {
         this.dialog = dialog;
      }

      @Override
      public void run()
      {
         dialog.graphPanel.refresh();
      }
   }
