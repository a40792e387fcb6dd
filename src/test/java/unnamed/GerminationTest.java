package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

class GerminationTest {

  @Test
  void growsFromTheClickWhilePaintedAndGoesAwayWithTheNextClick() throws Exception {
    JFrame frame = new JFrame();
    frame.setSize(400, 300);
    GerminationModel.install(frame);
    OverlayPanel overlay = ModalDialogs.find(frame.getLayeredPane(), OverlayPanel.class);
    GrowthMouseHandler handler = (GrowthMouseHandler) overlay.getMouseListeners()[0];
    handler.mouseClicked(new MouseEvent(overlay, MouseEvent.MOUSE_CLICKED, 0, 0, 200, 150, 1, false, MouseEvent.BUTTON1));
    BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB);
    for (int i = 0; i < 1000 && !handler.model[0].finished; i++) {
      overlay.paint(image.createGraphics());      // painted while the growth thread adds germs
      Thread.sleep(5);
    }
    assertTrue(handler.model[0].finished);
    assertTrue(handler.model[0].germs.size() > 1);
    handler.mouseClicked(new MouseEvent(overlay, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 1, false, MouseEvent.BUTTON1));
    assertFalse(overlay.getParent() == frame.getLayeredPane());
    frame.dispose();
  }
}
