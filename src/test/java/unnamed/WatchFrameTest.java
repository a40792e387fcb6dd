package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Eye: a new folder watch made in its editor, analysed at once, kept in the watch list. */
class WatchFrameTest {

  @Test
  void newWatchIsAnalysedListedAndStored(@TempDir File home) throws Exception {
    System.setProperty("user.home", home.getAbsolutePath());
    File dir = new File(home, "watched");
    dir.mkdirs();
    Files.writeString(new File(dir, "a.txt").toPath(), "a");
    WatchFrame[] frame = new WatchFrame[1];
    ModalDialogs.onEdt(() -> frame[0] = new WatchFrame());
    ModalDialogs.open(() -> { ModalDialogs.button(frame[0].getContentPane(), "New...").doClick(); return null; });
    JDialog editor = ModalDialogs.waitFor("Eye editor");
    ModalDialogs.onEdt(() -> {
      ((JTextField) field(editor, "nameField")).setText("mine");
      ((FilePathField) field(editor, "targetFileChooser")).setPath(dir.getAbsolutePath());
      ModalDialogs.button(editor, "Ok").doClick();
    });
    JDialog report = ModalDialogs.waitFor("mine");
    String text = ModalDialogs.find(report, JOptionPane.class).getMessage().toString();
    assertTrue(text.contains("1 new file"), text);
    ModalDialogs.onEdt(report::dispose);
    assertEquals(1, frame[0].table.getRowCount());
    assertEquals("mine", frame[0].table.getValueAt(0, 0));
    assertTrue(frame[0].storage.isFile());
    ModalDialogs.onEdt(() -> { frame[0].timer.cancel(); frame[0].dispose(); });
  }

  static Object field(Object o, String name) {
    try {
      java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }
}
