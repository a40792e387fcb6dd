package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;
import javax.swing.KeyStroke;
import org.junit.jupiter.api.Test;

class KeyboardShortcutsTest {

  @Test
  void registersEveryAcceleratorOnceWithItsDescription() {
    assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK), KeyboardShortcuts.manageBookmarksKey);
    assertEquals(true, KeyboardShortcuts.isRegistered(KeyboardShortcuts.addBookmarkKey));
    assertEquals(false, KeyboardShortcuts.isRegistered(KeyStroke.getKeyStroke(KeyEvent.VK_F24, 0)));
    Set strokes = new HashSet();
    for (Object o : KeyboardShortcuts.accelerators) {
      ActionEntry e = (ActionEntry) o;
      assertEquals(true, strokes.add(e.keyStroke), "twice: " + e);
    }
    for (Object o : KeyboardShortcuts.accelerators) {
      ActionEntry e = (ActionEntry) o;
      if (e.keyStroke.equals(KeyboardShortcuts.manageBookmarksKey)) assertEquals("Ctrl+B", e.getValue(0));
    }
  }
}
