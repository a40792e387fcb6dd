package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.nio.file.Path;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NewSourceDialogTest {

  /** opens the modal dialog on its own thread and returns it once it shows */
  static NewSourceDialog open(String pkg, String content) throws Exception {
    new Thread(() -> new NewSourceDialog(null, pkg, content)).start();
    for (int i = 0; i < 400; i++) {
      for (Window w : Window.getWindows()) {
        if (w instanceof NewSourceDialog && w.isShowing()) return (NewSourceDialog) w;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("dialog not shown");
  }

  @Test
  void buildsTheTemplateValidatesTheNameAndReadsPastedSource(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    SwingUtilities.invokeAndWait(() -> {
      if (AppContext.mainFrame == null) new AppContext("test");
    });
    NewSourceDialog d = open("a.b", null);
    Object[] r = new Object[5];
    SwingUtilities.invokeAndWait(() -> {
      d.nameField.setText("Foo");
      r[0] = d.buildSource();
      r[1] = d.validateName();
      d.nameField.setText("1Foo");
      r[2] = d.validateName();
      d.dispose();
    });
    String src = (String) r[0];
    assertTrue(src.startsWith("package a.b;") && src.contains("public final class Foo")
        && src.contains("new Foo();"), src);
    assertEquals(true, r[1]);
    assertEquals(false, r[2]);
    NewSourceDialog p = open("x", "package p.q;\nclass Helper {}\npublic class Pasted { }");
    SwingUtilities.invokeAndWait(() -> {
      r[3] = p.getQualifiedName();
      r[4] = p.buildSource();
      p.dispose();
    });
    assertEquals("p.q.Pasted", r[3]);
    assertTrue(((String) r[4]).contains("class Helper"));
  }
}
