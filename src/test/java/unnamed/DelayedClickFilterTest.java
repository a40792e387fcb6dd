package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;
import javax.swing.JButton;
import org.junit.jupiter.api.Test;

class DelayedClickFilterTest {

  static void mouse(JButton b, int id) throws Exception {
    EventQueue.invokeAndWait(() -> b.dispatchEvent(new MouseEvent(b, id, 0, 0, 1, 1, 1, false)));
  }

  @Test
  void firesOnPressOrAfterHoveringAndNotWhenLeftEarly() throws Exception {
    AtomicInteger fired = new AtomicInteger();
    JButton b = new JButton("menu");
    b.addActionListener(e -> fired.incrementAndGet());
    new DelayedClickFilter(b);
    mouse(b, MouseEvent.MOUSE_PRESSED);
    assertEquals(1, fired.get());
    // the button's own click no longer fires the listener
    EventQueue.invokeAndWait(b::doClick);
    assertEquals(1, fired.get());
    mouse(b, MouseEvent.MOUSE_ENTERED);
    Thread.sleep(900);
    EventQueue.invokeAndWait(() -> { });
    assertEquals(2, fired.get());
    mouse(b, MouseEvent.MOUSE_ENTERED);
    mouse(b, MouseEvent.MOUSE_EXITED);
    Thread.sleep(900);
    EventQueue.invokeAndWait(() -> { });
    assertEquals(2, fired.get());
  }
}
