package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JLintDialogTest {

  @Test
  void storesTheSettingsAndShowsWhyTheOptionsCannotBeListed(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    ProjectSettings project = new ProjectSettings();
    project.setRootDir(tmp);
    File jlint = new File(tmp, "jlint");     // not installed: "available options" shows the error
    FutureTask<JLintDialog> done = ModalDialogs.open(() -> new JLintDialog(null, project));
    JLintDialog dlg = (JLintDialog) ModalDialogs.waitFor("JLint static checker");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(dlg, FilePathField.class).setFile(jlint);
      ModalDialogs.button(dlg, "available options").doClick();
    });
    JDialog options = ModalDialogs.waitFor("Available JLint options");
    assertTrue(ModalDialogs.find(options, JTextPane.class).getText().startsWith("Error:"));
    ModalDialogs.onEdt(() -> {
      options.dispose();
      ModalDialogs.find(dlg, DialogButtonPanel.class).confirm();
    });
    assertTrue(done.get(20, TimeUnit.SECONDS).accepted);
    assertEquals(jlint.getAbsolutePath(), project.getSetting("JLint_path", null));
  }
}
