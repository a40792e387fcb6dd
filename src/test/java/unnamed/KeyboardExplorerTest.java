package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import org.junit.jupiter.api.Test;

class KeyboardExplorerTest {

  @Test
  void logsKeysWritesTheirKeyStrokeCodeAndRegistersTheAccelerators() throws Exception {
    EventQueue.invokeAndWait(() -> {
      MainFrame f = new MainFrame();
      JTextArea area = new JTextArea();
      area.setName("Area");
      int mods = InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK;
      f.keyPressed(new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, mods, KeyEvent.VK_F, 'F'));
      f.keyReleased(new KeyEvent(area, KeyEvent.KEY_RELEASED, 0, mods, KeyEvent.VK_F, 'F'));
      f.showPendingKey();
      assertEquals("Ctrl+Shift <VK_F>", f.lastDetectedField.getText());
      assertEquals("KeyStroke.getKeyStroke( KeyEvent.VK_F, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK );", f.javaCodeField.getText());
      assertTrue(f.logArea.getText().contains("Pressed\tArea\tCtrl+Shift\tVK_F"), f.logArea.getText());
      assertEquals(1, f.keyInfo(KeyEvent.VK_F).usage);
      f.addAccelerators();
      JPanel cp = (JPanel) f.getContentPane();
      assertTrue(cp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).size() >= 50);
      assertEquals(false, f.addAcceleratorsButton.isEnabled());
      f.dispose();
    });
  }
}
