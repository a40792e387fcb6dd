/*
 * Runnable that adds one JavaInstall entry to the FileFilters panel's model when it runs.
 */
package unnamed;

class AddEntryTask implements Runnable {
  final JavaInstall entry;
  final FileFilters panel;

  AddEntryTask(final FileFilters panel, final JavaInstall entry) {
    this.panel = panel;
    this.entry = entry;
  }

  @Override
  public void run() {
    panel.model.addInstall(entry);
  }
}
