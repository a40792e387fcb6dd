package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ScrollBarClickAdapter extends MouseAdapter {
  final MarkerScrollBar scrollBar;
  ScrollBarClickAdapter(MarkerScrollBar scrollBar) {
    this.scrollBar = scrollBar;
  }

  // jumps to the clicked position in the scroll bar
  @Override
  public void mouseClicked(MouseEvent e) {
    // Other clicks are not consumed and keep the scroll bar's default behaviour.
    if ( SwingUtils.isCtrlPressedInput(e)) {
      scrollBar.setValueFromY(e.getY());
      e.consume();
    }
  }
  
}
