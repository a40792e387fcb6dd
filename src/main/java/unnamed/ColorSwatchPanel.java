/*
 * Cell component that shows a Color value as its background. For colors whose string form starts
 * with DerivedColor, it also draws the colors parsed from that string as a row of outlined boxes.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import snow.sortabletable.UIKeysViewer;

public class ColorSwatchPanel extends JPanel implements CellValueComponent {
  public ColorSwatchPanel() {
    super();
    setOpaque(true);
  }

  List colors = new ArrayList();

  public void setValue(Object value) {
    colors.clear();
    if (value == null) return;
    if (value instanceof Color) {
      String s = value + "";
      if (s.startsWith("DerivedColor")) {
        colors.addAll(UIKeysViewer.parseColors(s));
      }
      this.setBackground(SwingUtils.copyColor((Color) value));
    }
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (colors.isEmpty()) return;
    int h = this.getHeight();
    if (this.getWidth() == 0) return;
    if (h == 0) return;
    // Each box gets an equal share of the width: 100 px with 3 colors gives 33 px boxes at x 0, 33
    // and 66. The fill is inset 2 px, and null entries keep only their outline.
    int w = this.getWidth() / colors.size();

    for (int i = 0; i< colors.size();i++) {
      g.setColor(Color.black);
      g.drawRect(i * w, 0, w, h);
      if (colors.get(i) != null) {
        g.setColor((Color) colors.get(i));
        g.fillRect(i * w + 2, 2, w - 4, h - 4);
      }
    }
  }
}
