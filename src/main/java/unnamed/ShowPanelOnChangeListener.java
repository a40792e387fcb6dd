package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

final class ShowPanelOnChangeListener implements PropertyChangeListener {
  final JPanel panel;
  final Component c;

  ShowPanelOnChangeListener(JPanel popup, Component c) {
    this.panel = popup;
    this.c = c;
  }

  /**
   * Resizes, realigns (bottom right) and reveals the status panel on every hit-text change; this is what first
   * makes it visible.
   */
  public final void propertyChange(PropertyChangeEvent evt) {
    panel.setSize(panel.getPreferredSize());
    WindowPlacement.alignBottomRight(panel, c, new Point(0, 0));
    panel.setVisible(true);
  }
}
