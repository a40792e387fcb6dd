/*
 * Runs on the event thread after parsing to show the line and AWT counts in the title, reload and
 * expand the tree, and show a warning when any AWT component was found.
 */
package unnamed;

class UpdateDialogRunnable implements Runnable {
  final int count;
  final int awt;
  final SwingTreeDebugBrowser dialog;

  UpdateDialogRunnable(SwingTreeDebugBrowser dialog, int count, int awt) {
    this.dialog = dialog;
    this.count = count;
    this.awt = awt;
  }

  public void run() {
    dialog.setTitle("Swing debug tree [" + count + " elements], " + awt + " awt elements");
    // The model is reloaded before the leaves are expanded, since nodes were added without model
    // events.
    dialog.treeModel.reload();
    dialog.showLeaves(dialog.rootNode);
    if (awt>0) {
      dialog.warningLabel.setText(" Don't mix awt and swing components");
      dialog.warningLabel.setForeground(ThemeManager.getInstance().getWarningColor());
    }
  }
}
