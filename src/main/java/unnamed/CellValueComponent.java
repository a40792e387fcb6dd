package unnamed;

import java.awt.Color;
import java.awt.Font;

/**
 * Common surface of the cell components, so the renderer can fill and color any of them alike.
 */
interface CellValueComponent {
  /**
   * Very simple (one-way) method to set the value of the renderer.
   */
  public void setValue(Object value);
  /**
   * Set the current font.
   */
  public void setFont(Font font);
  public void setForeground(Color color);
  public void setBackground(Color color);
  public Color getBackground();

}
