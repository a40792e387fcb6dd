/*
 * Cell component that shows a Border by installing it as its own border. Any other value is drawn
 * by calling that value's public paint(Graphics2D, Object, int, int) method each time the panel
 * paints.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.lang.reflect.Method;

import javax.swing.JPanel;
import javax.swing.border.Border;

public class PainterPanel extends JPanel implements CellValueComponent{

  public PainterPanel() {
    super();
    this.setOpaque(true);
  }

  Object value = null;

  public void setValue(Object value) {
    if (value instanceof Border) {
      this.setBorder((Border)value);
      return;
    }

    this.value = value;
  }

  public final void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;
    if (value != null && getWidth() > 0 && getHeight() > 0) {
      try {
        // painters are invoked reflectively through their paint(Graphics2D, Object, int, int) method
        Method paint = value.getClass().getMethod(
            "paint",
            new Class[]{Graphics2D.class, Object.class, int.class, int.class});

        // The panel itself is passed as the object argument, along with its current size. Any
        // lookup or call failure is swallowed, leaving just the background.
        paint.invoke(value, new Object[]{g, this, this.getWidth(), this.getHeight()});
      }
      catch (Exception e) {
      }
    }
  }
}
