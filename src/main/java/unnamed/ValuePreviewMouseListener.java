/*
 * Opens a preview dialog for the UI key row double-clicked in the viewer's table. The selected
 * view row is mapped to a model row; column 2 gives the value and column 0 the dialog title. The
 * value is shown by type: the component itself, an icon label, a PainterPanel for borders and
 * painters, a derived-color component or a plain color panel. Anything else is only printed.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import snow.sortabletable.UIKeysViewer;

public class ValuePreviewMouseListener extends MouseAdapter {
  final UIKeysViewer viewer;
  public ValuePreviewMouseListener(UIKeysViewer viewer) {
    super();
    this.viewer = viewer;
  }

  public void mouseClicked(MouseEvent e) {
    // Single and triple clicks are ignored, and with no row selected the method returns before any
    // lookup.
    if (e.getClickCount() != 2) return;
    int r = UIKeysViewer.getTable(viewer).getSelectedRow();
    if (r < 0) return;
    int row = UIKeysViewer.getRowMapper(viewer).toModelRow(r);
    Object value = UIKeysViewer.getModel(viewer).getValueAt(row, 2);
    if (value instanceof Component) {
      SwingUtils.createDialog(viewer, "" + UIKeysViewer.getModel(viewer).getValueAt(row, 0), (Component) value);
    }
    else if (value instanceof Icon) {
      SwingUtils.createDialog(viewer, "" + UIKeysViewer.getModel(viewer).getValueAt(row, 0), new JLabel((Icon) value));
    }
    else if ((value instanceof Border) || (value.getClass().getName().endsWith("Painter"))) {
      PainterPanel panel = new PainterPanel();
      panel.setValue(value);
      SwingUtils.createDialog(viewer, "" + UIKeysViewer.getModel(viewer).getValueAt(row, 0), panel);
    }
    else if (value instanceof Color) {
      String s = value + "";
      if (s.startsWith("DerivedColor(")) {
        SwingUtils.createDialog(viewer, "" + UIKeysViewer.getModel(viewer).getValueAt(row, 0), UIKeysViewer.derivedColorComponent(s));
      }
      else {
        JPanel panel = new JPanel();
        panel.setOpaque(true);
        panel.setBackground(SwingUtils.copyColor((Color) value));
        SwingUtils.createDialog(viewer, "" + UIKeysViewer.getModel(viewer).getValueAt(row, 0), panel);
      }
    }
    else {
      System.out.println("Selected: " + value);
    }
  }
}
