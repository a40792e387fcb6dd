/*
 * Highlight painter that fills each highlighted text range with one fixed color.
 */
package unnamed;

import java.awt.Color;

import javax.swing.text.DefaultHighlighter;

public class ColorHighlightPainter extends DefaultHighlighter.DefaultHighlightPainter {
  public ColorHighlightPainter(Color color) {
    super(color);
  }
}
