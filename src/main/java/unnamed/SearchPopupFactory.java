/*
 * Builds a translucent search panel for a text pane, with a drag handle and a close button. It
 * floats on the palette layer of the window's layered pane, at the top right of the pane's parent.
 * Ctrl+F on the pane runs an action that reopens it, and each hits-text change resizes and
 * realigns it. When a status is wanted, a second panel holding the status label appears at the
 * bottom right on the first such change.
 */
package unnamed;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public final class SearchPopupFactory {
  /**
   * Adds a panel to the given JTextPane which allows to enter search phrases which will then be highlighted.<p>
   * Will also add Ctrl+F listener to bring up the search panel again if necessary.
   */
  public static SearchPanel createSearchPopup(JTextPane pane, ConsoleDocument document, boolean showStatus, boolean showTip, HighlightHandler handler) {
    Container c = pane.getParent();
    // This is a static field, so the setting is shared by every SearchPanel, not just this one.
    SearchPanel.compact = true;
    SearchPanel popup = new SearchPanel(pane, document, true, handler);

    // Alpha 200 of 255 makes this color partly see-through.
    popup.setBackground(new Color(250, 250, 250, 200));

    popup.setOpaque(false);

    JPanel titleBar = WindowPlacement.createDragHandle(popup);
    titleBar.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    titleBar.add(WindowPlacement.createCloseButton(popup));
    popup.add(titleBar, 0);

    popup.setBorder(new SideBevelBorder(false, true, true, true));
    // The layered pane has no layout manager, so the panel needs an explicit size or it stays 0 by
    // 0.
    popup.setSize(popup.getPreferredSize());
    // When the pane is not yet valid, adding is left to the ancestor listener below, which acts
    // once the pane joins a window.
    if (pane.isValid()) {
      SwingUtilities.getRootPane(pane).getLayeredPane().add(popup, JLayeredPane.PALETTE_LAYER);
      WindowPlacement.trackTopRight(popup, c, new Point(0, 0));
    }
    pane.addAncestorListener(new AncestorReparentListener(pane, popup, c));
    ShowSearchAction2 act = new ShowSearchAction2(popup, pane);
    // This goes in the pane's focused input map, so Ctrl+F works only while the pane has keyboard
    // focus.
    pane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK, false), "Search");
    pane.getActionMap().put("Search", act);

    popup.addPropertyChangeListener("SP.hitstextchanged", new RepositionOnChangeListener(popup, c));

    if (showTip) {
      // 30000 ms keeps the hint up for 30 seconds.
      WindowPlacement.showTooltip("<html><h2>Tipp: Press Ctrl+F", c, 30000L);
    }

    if (showStatus) {
      JLabel status = popup.takeStatusLabel();

      JPanel statusPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
      // This is a size hint that some looks and feels read; updateUI makes the label reload its UI
      // so the smaller size applies.
      status.putClientProperty( "JComponent.sizeVariant", "small" );
      status.updateUI();
      statusPanel.add(status);
      statusPanel.setBorder(new SideBevelBorder(true, true, false, true));
      status.setBorder(new EmptyBorder(0, 0, 0, 0));
      statusPanel.setBackground(new Color(250, 250, 250, 200));
      statusPanel.add(WindowPlacement.createCloseButton(statusPanel));
      statusPanel.add(WindowPlacement.createDragHandle(statusPanel));
      // The panel stays hidden until the first hits-text change, when ShowPanelOnChangeListener
      // sizes, aligns and shows it.
      statusPanel.setVisible(false);
      statusPanel.setSize(statusPanel.getPreferredSize());

      // The status panel has no ancestor listener, so when the pane is not yet valid it is not
      // added to any layered pane here.
      if (pane.isValid()) {
        SwingUtilities.getRootPane(pane).getLayeredPane().add(statusPanel, JLayeredPane.PALETTE_LAYER);
        WindowPlacement.trackBottomRight(statusPanel, c, new Point(0, 0));
      }
      else {
        System.out.println("Adding hit status later !");
      }

      popup.addPropertyChangeListener("SP.hitstextchanged", new ShowPanelOnChangeListener(statusPanel, c));
    }
    return popup;
  }
}
