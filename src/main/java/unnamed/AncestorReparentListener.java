/*
 * Keeps the search popup in the layered pane of whichever root pane currently holds the text pane.
 * When the pane gains an ancestor, the popup is removed from the layered pane it was last added to
 * and added to the new one on the palette layer. It is then placed at the top right of the anchor
 * component. The layer field remembers that last host, so repeated events for the same window
 * change nothing.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JLayeredPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

final class AncestorReparentListener implements AncestorListener {
  private JLayeredPane layer;
  final JTextPane pane;
  final SearchPanel popup;
  final Component c;

  AncestorReparentListener(JTextPane src, SearchPanel popup, Component c) {
    this.pane = src;
    this.popup = popup;
    this.c = c;
    this.layer = null;
  }

  public final void ancestorMoved(AncestorEvent event) {
  }

  public final void ancestorAdded(AncestorEvent event) {
    JLayeredPane l = SwingUtilities.getRootPane(pane).getLayeredPane();
    if (l == null) {
      new Throwable("should NOT be null when ancestor added ?????").printStackTrace(System.out);
      return;
    }
    if (layer == l) return;
    if (popup.getParent() == l) return;
    if (layer != null) {
      layer.remove(popup);
      layer = null;
    }
    if (layer == null) {

      l.add(popup, JLayeredPane.PALETTE_LAYER);
      layer = l;
      WindowPlacement.trackTopRight(popup, c, new Point(0, 0));
      // c is already shown and sized here, so no resize event comes to place the popup
      WindowPlacement.alignTopRight(popup, c, new Point(0, 0));
    }
  }

  public final void ancestorRemoved(AncestorEvent event) {
  }
}
