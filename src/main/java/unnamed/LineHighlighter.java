/*
 * A highlight painter that stripes alternate lines of a text component. The constructor registers
 * it as an empty 0..0 highlight so that Swing calls paint whenever the component repaints. paint
 * ignores the range it is given and fills a full-width band for each even-numbered line, using the
 * colour set by setColor or brighten.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

public final class LineHighlighter 
  implements Highlighter.HighlightPainter 
{

  private JTextComponent component;
  private java.awt.Color color;

  public LineHighlighter(JTextComponent component){
    this(component, null);    
    // Under Nimbus, a fixed light blue-grey is brightened; otherwise the component's selection
    // colour is brightened.
    if ( SwingUtils.isNimbusActive() ){
      brighten(new Color(200,200,233, 210));
    } else {
      brighten(component.getSelectionColor());
    }
  }

  public LineHighlighter(JTextComponent component, Color color) {
    this.component = component;
    setColor(color);

    try {
      component.getHighlighter().addHighlight(0, 0, this);
    } catch (BadLocationException ignored) {
    }
  }

  public void setColor( java.awt.Color color ){
    this.color = color;
  }

  /**
   * Each channel is multiplied by 1.2, truncated and capped at 255, so 200 becomes 240 and 220
   * becomes 255; the new Color has no alpha argument, so the result is opaque.
   */
  public void brighten(java.awt.Color c){
    int r = c.getRed();
    r *= 1.2;
    r = Math.min(255,r);
    int g = c.getGreen();
    g *= 1.2;
    g = Math.min(255,g);
    int b = c.getBlue();
    b *= 1.2;
    b = Math.min(255,b);
    setColor(new Color(r,g,b));
  }

  // paints every other line
  @Override
  public void paint( Graphics g, int p0, int p1, Shape bounds, JTextComponent c ) {
    try {
      Document doc = c.getDocument();
      Element e = doc.getDefaultRootElement();
      for( int i = 0; i < e.getElementCount(); i+=2 ) {
        Element e1 = e.getElement(i);
        int start = e1.getStartOffset();
        java.awt.Rectangle lastR = c.modelToView( start );
        g.setColor(color);
        g.fillRect(0, lastR.y, c.getWidth(), lastR.height);
      }
    } catch (BadLocationException ex) {
      System.out.println(ex);
    }
  }

}
