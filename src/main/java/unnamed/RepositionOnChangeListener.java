/*
 * On each property change, resizes the popup to its preferred size, since the layered pane lays
 * nothing out, and realigns it with the anchor's top right corner.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class RepositionOnChangeListener implements PropertyChangeListener {
  final SearchPanel popup;
  final Component c;

  RepositionOnChangeListener(SearchPanel popup, Component c) {
    this.popup = popup;
    this.c = c;
  }

  public final void propertyChange(PropertyChangeEvent evt) {
    popup.setSize(popup.getPreferredSize());
    WindowPlacement.alignTopRight((Component) popup, c, new Point(0, 0));
  }
}
