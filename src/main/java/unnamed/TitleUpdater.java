/*
 * Sets the completion dialog's title to show whether it completes javadoc or annotations.
 */
package unnamed;

class TitleUpdater implements Runnable {
  final CompletionWorker worker;


  TitleUpdater(CompletionWorker owner) {
    worker = owner;
  }

  
  @Override
  public void run() {
    worker.dialog.setTitle(worker.javadoc ? "Javadoc completion" : "Annotation completion");
  }
  
}
