package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;

/** The editor's overview strip: a click scrolls the editor to the line at that height. */
class ScrollMarkerPanelTest {

  @Test
  void aClickScrollsTheEditorToTheLineAtThatHeight() throws Exception {
    ModalDialogs.onEdt(() -> {
      StringBuilder text = new StringBuilder();
      for (int i = 0; i < 200; i++) text.append("line ").append(i).append('\n');
      JTextPane pane = new JTextPane();
      pane.setText(text.toString());
      JScrollPane scroll = new JScrollPane(pane);
      ScrollMarkerPanel strip = new ScrollMarkerPanel(pane);
      JFrame f = new JFrame();
      f.add(scroll);
      f.setSize(300, 200);
      f.setVisible(true);
      strip.setSize(14, 230);
      strip.updateMarkers(pane.getDocument(), 0, 0, 0);
      // the middle of the usable height is line 100 of 200
      int y = strip.topMargin + (230 - strip.topMargin - strip.bottomMargin) / 2;
      for (java.awt.event.MouseListener l : strip.getMouseListeners())
        l.mousePressed(new MouseEvent(strip, MouseEvent.MOUSE_PRESSED, 0, 0, 5, y, 1, false));
      int top = pane.viewToModel2D(scroll.getViewport().getViewPosition());
      int firstLine = pane.getDocument().getDefaultRootElement().getElementIndex(top);
      int lineHeight = pane.getFontMetrics(pane.getFont()).getHeight();
      // the line is placed a quarter of the view below its top
      assertEquals(100 - scroll.getViewport().getHeight() / 4 / lineHeight, firstLine, 1);
      f.dispose();
    });
  }
}
