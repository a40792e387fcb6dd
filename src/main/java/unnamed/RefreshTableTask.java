/*
 * Runnable run on the event thread that refreshes the install table's model.
 */
package unnamed;

class RefreshTableTask implements Runnable {
  final CheckJavaTask task;

  RefreshTableTask(final CheckJavaTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.panel.model.refresh();
  }
}
