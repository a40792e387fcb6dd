package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class ProjectNameDialogTest {

  static void type(ProjectNameDialog d, String name) throws Exception {
    EventQueue.invokeAndWait(() -> d.nameTF.setText(name));
    Thread.sleep(700);
    EventQueue.invokeAndWait(() -> { });
  }

  @Test
  void acceptsOnlyNamesUsableInFileNames() throws Exception {
    ProjectNameDialog d = new ProjectNameDialog(null);
    try {
      type(d, "bad/name");
      assertFalse(d.buttons.getCloseButton().isEnabled());
      type(d, "   ");
      assertFalse(d.buttons.getCloseButton().isEnabled());
      type(d, " My Project_1.0 ");
      assertTrue(d.buttons.getCloseButton().isEnabled());
      assertEquals("My Project_1.0", d.getEnteredName());
      assertEquals("not allowed char <:>", d.validateName("a:b"));
    } finally {
      d.dialog.dispose();
    }
  }
}
