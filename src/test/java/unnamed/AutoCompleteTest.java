package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

class AutoCompleteTest {

  @Test
  void offersMatchingItemsAndInsertsTheChosenOne() throws Exception {
    EventQueue.invokeAndWait(() -> {
      JFrame f = new JFrame();
      JTextField field = new JTextField(20);
      f.add(field);
      f.pack();
      f.setVisible(true);
      AutoComplete ac = new AutoComplete(field, false, false, 2, (Object[]) new String[] { "foobar", "info", "bar", "", "fo" });
      field.setText("ab f");
      ac.updatePopup();
      // one letter is below the minimum length
      assertEquals(null, ac.popup);
      field.setText("ab fo");
      ac.updatePopup();
      assertEquals(2, ac.popup.getComponentCount());
      assertEquals("foobar", ((JMenuItem) ac.popup.getComponent(0)).getText());
      // Down moves the selection down the list, Up moves it back
      KeyEvent down = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
      ac.keyListener.keyReleased(down);
      ac.keyListener.keyReleased(down);
      assertEquals(1, ac.popup.getSelectionModel().getSelectedIndex());
      ac.keyListener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
      assertEquals(0, ac.popup.getSelectionModel().getSelectedIndex());
      ((JMenuItem) ac.popup.getComponent(0)).doClick();
      assertEquals("ab foobar", field.getText());
      f.dispose();
    });
  }
}
