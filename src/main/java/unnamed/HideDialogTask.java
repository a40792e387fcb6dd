/*
 * Runnable that hides the given export dialog; publish queues it on the event thread after a
 * successful export.
 */
package unnamed;

class HideDialogTask implements Runnable {

  final ExportDialog parent;

  HideDialogTask(ExportDialog jarBuilderDialog) {
    this.parent = jarBuilderDialog;
  }

  public void run() {
    parent.setVisible(false);
  }

}
