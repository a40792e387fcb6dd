/*
 * A vertical scroll bar that draws a current-position line and marker ticks over its track,
 * placing each by its index out of total items. setMarkers replaces the markers and total, and
 * setCurrentAndTotal moves the current line; both repaint. A ScrollBarClickAdapter routes
 * ctrl-clicks to setValueFromY, which sets the scroll value from the click's height.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JScrollBar;

public final class MarkerScrollBar 
  extends JScrollBar 
{  

  private int total = -1;
  private List markers = new ArrayList(); 
  Color markerColor = new Color(200,0,200,110);
  private int current = -1; 
  /**
   * Pixels left free at each end of the track when item positions are mapped to pixels.
   */
  private int padding = 22;
  private int markerInset = 2;
  
  public MarkerScrollBar(){
    super(JScrollBar.VERTICAL);
    setUnitIncrement(30);
    setBlockIncrement(150);
    if ( SwingUtils.isNimbusActive() ) {
      padding = 22;
    } else {
      padding = 15;
    }
    addMouseListener( new ScrollBarClickAdapter(this));
  }

  final void setValueFromY(double y) {
    System.out.println(""+y+" of "+getHeight()+" ");
    // The click's share of the bar height is mapped onto the value range; y 50 on a 200-pixel bar
    // with range 0..1000 gives 250.
    double fraction = y / getHeight();
    double delta = (getMaximum() - getMinimum());
    double val = fraction * delta + getMinimum();
    System.out.println("val="+val);
    setValue((int) val);
  }
  
  public void setMarkers( Collection markers, int total, String tip ){
    this.markers.clear();
    this.markers.addAll(markers);
    this.total = total;
    this.setToolTipText(tip);
    this.repaint();
  }

  public void clearMarkers() {
    this.markers.clear();
    setToolTipText(null);
    this.repaint();
  }

  public void setCurrentAndTotal( int current, int total ) {
    // Unchanged values skip the repaint.
    if ( this.current == current && this.total == total ){
      return;
    }
    this.current = current;
    this.total = total;
    this.repaint();
  }

  private int toPixelY(double position){
    final double effectiveHeight = (getHeight()-2*padding);
    // With padding 15 and height 330, the usable height is 300, so position 4.5 of total 10 maps
    // to 15 + 135 = 150.
    final double origin = padding+(position / total * effectiveHeight);
    return (int) Math.round(origin);
  }

  @Override
  protected final void paintComponent(Graphics g) {
    super.paintComponent(g);
    // With fewer than two items, only the plain scroll bar is drawn.
    if ( total < 2 ) return;
    // paint current position
    if ( current >= 0 ){
      g.setColor(new Color(20,0,200));
      // Adding 0.5 centres the line within the item's slot.
      int y = toPixelY(current + 0.5);
      g.drawLine(1 , y , getWidth(), y);
    }

    g.setColor(markerColor);
    for ( Integer y : (List<Integer>)markers ){
      int fragmentLine = toPixelY(y + 0.5);
      g.drawRect(markerInset ,fragmentLine, getWidth()-markerInset,1);
    }
  }

}
