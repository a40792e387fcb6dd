/*
 * Mouse listener that shows, in the browser dialog's detail area, the node that is selected when a
 * mouse button is pressed.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TreeSelectionMouseListener extends MouseAdapter {
  final SwingTreeDebugBrowser dialog;

  TreeSelectionMouseListener(SwingTreeDebugBrowser dialog) {
    this.dialog = dialog;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    // Nothing is shown when no node is selected.
    if (dialog.tree.getSelectionPath() != null) {
      dialog.showDetails((SwingTreeNode) dialog.tree.getSelectionPath().getLastPathComponent());
    }
  }
}
